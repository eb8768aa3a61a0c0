/*
 * Holds the project-detail screen's views, each field bound to the layout id in its
 * BNViewHolderBinder annotation; the fragment toggles most of them between browsing and sharing
 * mode.
 */
package com.brarevio.clouddrawing.ui.projectdetail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;
import com.google.android.material.tabs.TabLayout;

public class BNViewHolderProjectDetail extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.project_detail_tab)
    public TabLayout tab;
    /**
     * The pager whose swiping is turned off in sharing mode, and whose adapter the tab mediator
     * needs.
     */
    @BNViewHolderBinder(resId = R.id.project_detail_container)
    public ViewPager2 pager;
    @BNViewHolderBinder(resId = R.id.title_bar_list_icon)
    public ImageView titleBarListIcon;
    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleBarName;
    @BNViewHolderBinder(resId = R.id.title_select_num)
    public TextView titleSelectNum;
    @BNViewHolderBinder(resId = R.id.title_select_all)
    public TextView selectAll;
    @BNViewHolderBinder(resId = R.id.title_select_none)
    public TextView selectNone;
    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView titleBarCancel;
    /**
     * The share control, shown only in sharing mode.
     */
    @BNViewHolderBinder(resId = R.id.file_sharing_layout)
    public LinearLayout sharing;
}
