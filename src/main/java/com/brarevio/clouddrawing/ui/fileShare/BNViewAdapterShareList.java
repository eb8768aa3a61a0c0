/*
 * Binds share-list rows to their layouts. Four view types are registered, each with its own
 * layout, but only data rows receive content; empty, waiting and no-more rows show their layouts
 * unchanged. Each data row reads its fields from its display item, colours the copy-link control
 * by the item's status type, and ties three clickable areas to the row position so the fragment's
 * click handler knows which entry was tapped.
 */
package com.brarevio.clouddrawing.ui.fileShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterShareList extends BNRecyclerViewAdapter<BNDisplayItemShareList> {

    BNViewAdapterShareList() {
        // Each type constant must match the type given to the display items, or a row gets the
        // wrong layout.
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_sharing);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }


    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder helper, int position) {

        // Only TYPE_DATA has a case; placeholder rows need nothing beyond their static layouts.
        switch (helper.getItemViewType()) {
            case BNViewDataType.TYPE_DATA:
                BNDisplayItemShareList item = getItem(position);
                BNImageLoader.loadImageTo((ImageView) helper.getView(R.id.create_avatar), item.getCreatorAvatar(), R.drawable.ic_avatar);
                helper.setText(R.id.create_name, item.getCreatorName());
                helper.setText(R.id.create_time, item.getCreatedTime());
                helper.setText(R.id.share_title, item.getTitle());
                helper.setText(R.id.stage_state, item.getStatus());
                helper.setText(R.id.sharing_type, item.getType());
                helper.setText(R.id.action_share, item.getActionName());

                View shareContentContainer = helper.getView(R.id.share_content_container);
                View actionShareLayout = helper.getView(R.id.action_share_layout);
                LinearLayout copyLinkLayout = helper.getView(R.id.copy_link_layout);
                ImageView copyLinkIcon = helper.getView(R.id.copy_link_icon);
                TextView copyLink = helper.getView(R.id.copy_link);
                // Status type 0 shows the link icon in the main text colour; any other value shows
                // the grey icon and info colour. Only the look changes, and the copy-link area
                // stays clickable in both cases.
                if (item.getStatusType() == 0) {
                    // No image address is given, so the drawable argument alone decides which link
                    // icon appears.
                    BNImageLoader.loadImageTo(copyLinkIcon, "", R.drawable.ic_link);
                    copyLink.setTextColor(shareContentContainer.getContext().getResources().getColor(R.color.general_main_text));
                } else {
                    BNImageLoader.loadImageTo(copyLinkIcon, "", R.drawable.ic_link_grey);
                    copyLink.setTextColor(shareContentContainer.getContext().getResources().getColor(R.color.general_info_text));
                }

                // Rows are recycled, so the position tie-up is redone on every bind; otherwise a
                // reused view would report an older row's index.
                setOnClickListener(actionShareLayout, position);
                setOnClickListener(copyLinkLayout, position);
                setOnClickListener(shareContentContainer, position);

                break;
        }
    }
}
