package com.brarevio.clouddrawing.ui.issuedetail;

import android.view.View;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;

/**
 * Priority options. Types 2, 4 and 3 are the empty, waiting and no-more rows, with nothing to
 * bind.
 */
public class BNViewAdapterPriorityChoose extends BNRecyclerViewAdapter<BNDisplayPriorityChoose> {

    BNViewAdapterPriorityChoose() {

        addItemType(1, R.layout.list_item_choose_priority);
        addItemType(2, R.layout.container_empty);
        addItemType(4, R.layout.container_waiting);
        addItemType(3, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 1: {
                BNDisplayPriorityChoose item = getItem(position);
                View containerView = viewHolder.getView(R.id.choose_priority_content_container);

                viewHolder.setText(R.id.general_priority, item.getPriority());
                // The click is on the row container and is reported by position.
                setOnClickListener(containerView, position);
                break;
            }
        }
    }

}
