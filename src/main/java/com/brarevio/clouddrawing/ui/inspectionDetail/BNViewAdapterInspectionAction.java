package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;

/**
 * Binds action rows. Only type 1 has data; the other types are static status layouts.
 */
public class BNViewAdapterInspectionAction extends BNRecyclerViewAdapter<BNDisplayItemInspectionAction> {

    BNViewAdapterInspectionAction() {
        addItemType(1, R.layout.list_item_process_deal);
        addItemType(2, R.layout.container_empty);
        addItemType(4, R.layout.container_waiting);
        addItemType(3, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                final BNDisplayItemInspectionAction item = getItem(position);
                ImageView icon = holder.getView(R.id.action_icon);
                int iconResId = 0;
                // Icon codes: 0 is commit, 1 is reject, 2 is delete. Any other code keeps 0, which
                // leaves the icon empty.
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
                // Clicks on the whole row are reported with its position.
                setOnClickListener(holder.getView(R.id.action_layout), position);
                break;
        }
    }
}
