/*
 * Binds the list of priorities to choose from, each row showing one priority's text. Empty,
 * waiting and no-more layouts are registered for the other list states.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.view.View;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterPriorityChoose extends BNRecyclerViewAdapter<BNDisplayPriorityChoose> {

    BNViewAdapterPriorityChoose() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_choose_priority);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayPriorityChoose item = getItem(position);
                View containerView = viewHolder.getView(R.id.choose_priority_content_container);

                viewHolder.setText(R.id.general_priority, item.getPriority());
                // The whole row container reports clicks with this position, so a priority is
                // picked through the base adapter's click listener.
                setOnClickListener(containerView, position);
                break;
            }
        }
    }

}
