/*
 * Holds the file browser screen's widgets, and each field is the view named by its annotation's
 * id. container receives the breadcrumb TextViews that BNFragmentFilesBrowser.updateList builds,
 * and folderScrollbar wraps it. Its side margins reduce the width the breadcrumb may use.
 */
package com.brarevio.clouddrawing.ui.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderFileBrowser extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.folder_navigation_bar)
    public LinearLayout container;
    @BNViewHolderBinder(resId = R.id.folder_navigation_container)
    public View folderScrollbar;
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;
    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleBarName;
    @BNViewHolderBinder(resId = R.id.title_bar_done)
    public TextView titleBarDone;
    @BNViewHolderBinder(resId = R.id.title_bar_list_icon)
    public ImageView titleBarListIcon;
    @BNViewHolderBinder(resId = R.id.file_sharing_layout)
    public LinearLayout sharing;
    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView titleBarCancel;
    @BNViewHolderBinder(resId = R.id.title_select_all)
    public TextView selectAll;
    @BNViewHolderBinder(resId = R.id.title_select_none)
    public TextView selectNone;
}
