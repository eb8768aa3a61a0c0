/*
 * Binds the rows of available actions on an inspection. Each row shows an icon chosen by a numeric
 * code and the action's name, and is made clickable through the adapter's position-based click
 * handling.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterInspectionAction extends BNRecyclerViewAdapter<BNDisplayItemInspectionAction> {

    BNViewAdapterInspectionAction() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_process_deal);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA:
                final BNDisplayItemInspectionAction item = getItem(position);
                ImageView icon = holder.getView(R.id.action_icon);
                int iconResId = 0;
                // Codes 0, 1 and 2 map to the commit, reject and delete drawables. Any other code
                // leaves iconResId at 0, and setImageResource(0) shows no image.
                switch (item.getActionIcon()) {
                    case 0:
                        iconResId = R.drawable.ic_issue_commit;
                        break;
                    case 1:
                        iconResId = R.drawable.ic_issue_reject;
                        break;
                    case 2:
                        iconResId = R.drawable.ic_delete;
                        break;
                }
                icon.setImageResource(iconResId);
                holder.setText(R.id.action_name, item.getActionName());
                // The click is registered on the whole row layout, using this row's position.
                setOnClickListener(holder.getView(R.id.action_layout), position);
                break;
        }
    }
}
