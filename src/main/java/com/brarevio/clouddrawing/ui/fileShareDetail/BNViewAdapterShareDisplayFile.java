/*
 * Recycler adapter for share entries: each data row shows the creator's avatar, name and creation
 * time, plus the share's title, status and type. Taps on the row's content area go back to the
 * base adapter's click handling along with the row position.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterShareDisplayFile extends BNRecyclerViewAdapter<BNDisplayItemShareDisplayFile> {

    /**
     * Empty, waiting and no-more states reuse the same static layouts as the activity list.
     */
    BNViewAdapterShareDisplayFile() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_file);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case BNViewDataType.TYPE_DATA:
                BNDisplayItemShareDisplayFile displayFile = getItem(position);
                BNImageLoader.loadImageTo((ImageView) holder.getView(R.id.create_avatar), displayFile.getCreatorAvatar(), R.drawable.ic_avatar);
                holder.setText(R.id.create_name, displayFile.getCreatorName());
                holder.setText(R.id.create_time, displayFile.getCreatedTime());
                holder.setText(R.id.share_title, displayFile.getTitle());
                holder.setText(R.id.stage_state, displayFile.getStatus());
                holder.setText(R.id.sharing_type, displayFile.getType());
                // Passes the position so the base adapter's listener can tell which entry was
                // tapped.
                setOnClickListener(holder.getView(R.id.share_content_container), position);
                break;
        }
    }

}
