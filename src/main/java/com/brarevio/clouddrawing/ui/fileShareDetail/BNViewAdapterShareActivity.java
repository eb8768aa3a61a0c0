/*
 * Recycler adapter for a share's activity list: each data row shows an avatar, the text and the
 * time of an activity. Empty, waiting and no-more states use their own static layouts registered
 * in the constructor.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterShareActivity extends BNRecyclerViewAdapter<BNDisplayFileSharingActivity> {

    /**
     * Maps each view type to its layout; only TYPE_DATA rows get bound, the rest show their layout
     * as is.
     */
    BNViewAdapterShareActivity() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_share_activitty);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case BNViewDataType.TYPE_DATA:
                BNDisplayFileSharingActivity share = getItem(position);
                // R.drawable.ic_avatar is the fallback image passed to the loader.
                BNImageLoader.loadImageTo((ImageView) holder.getView(R.id.activity_avatar), share.getAvatar(), R.drawable.ic_avatar);
                holder.setText(R.id.activity_content, share.getContent());
                holder.setText(R.id.activity_time, share.getTime());
                break;
        }
    }

}
