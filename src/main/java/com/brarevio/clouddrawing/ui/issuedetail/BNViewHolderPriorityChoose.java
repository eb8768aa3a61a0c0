/*
 * Holds the priority chooser's single list view, bound to priority_recycler_view through
 * BNViewHolderBinder.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderPriorityChoose extends BNViewHolder {

    @BNViewHolderBinder(resId = R.id.priority_recycler_view)
    public RecyclerView priorityRecyclerView;
}
