/*
 * Holds the inspection detail screen's views, each tagged by BNViewHolderBinder with its view id:
 * the bottom layout, the title bar back button and the tab navigation.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInspectionDetail extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.process_bottom_layout)
    public LinearLayout bottomLayout;
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;
    @BNViewHolderBinder(resId = R.id.inspection_detail_tl_nav)
    public View tabLayout;
}
