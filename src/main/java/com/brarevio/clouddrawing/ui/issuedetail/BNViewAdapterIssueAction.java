/*
 * Binds issue action rows. Each row shows an icon chosen by the action's type and the action's
 * name, and its layout is registered for the base adapter's click handling by position.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterIssueAction extends BNRecyclerViewAdapter<BNDisplayItemIssueAction> {

    /**
     * Registers no empty, waiting or no-more layouts, unlike the other list adapters in this
     * package.
     */
    BNViewAdapterIssueAction() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_issue_deal);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayItemIssueAction item = getItem(position);
                ImageView actionIcon = viewHolder.getView(R.id.issue_action_icon);
                int resId = 0;
                // Action type 0 maps to commit and 1 to delete. Any other type leaves resId at 0, so
                // the icon shows no image.
                switch (item.getActionType()) {
                    case 0: resId = R.drawable.ic_issue_commit; break;
                    case 1:  resId = R.drawable.ic_delete; break;
                }
                actionIcon.setImageResource(resId);
                viewHolder.setText(R.id.issue_action_name, item.getActionName());
                // The whole row layout, not just the icon, reports clicks with this position.
                setOnClickListener(viewHolder.getView(R.id.issue_action_layout), position);
                break;
            }
        }
    }
}
