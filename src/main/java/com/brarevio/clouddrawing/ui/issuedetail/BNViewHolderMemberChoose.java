/*
 * Holds typed references to the member chooser screen's title bar, info text, done button, member
 * list and letter side bar, each tied to its view id through BNViewHolderBinder.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;
import com.brarevio.sdk.view.SideBarView;

public class BNViewHolderMemberChoose extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView titleCancel;

    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleName;

    @BNViewHolderBinder(resId = R.id.choose_info)
    public TextView chooseInfo;

    @BNViewHolderBinder(resId = R.id.choose_done)
    public TextView chooseDone;

    @BNViewHolderBinder(resId = R.id.entity_recycler_view)
    public RecyclerView entityRecyclerView;

    /**
     * The side bar is an sdk SideBarView, not a plain Android widget.
     */
    @BNViewHolderBinder(resId = R.id.side_bar)
    public SideBarView sideBarView;
}
