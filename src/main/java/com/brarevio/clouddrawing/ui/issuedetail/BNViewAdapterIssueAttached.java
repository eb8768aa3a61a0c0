/*
 * Binds attachment thumbnails, loading each one either from a local file or from a remote address,
 * and makes every thumbnail clickable by position.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

import java.io.File;

public class BNViewAdapterIssueAttached extends BNRecyclerViewAdapter<BNDisplayItemIssueAttached> {

    BNViewAdapterIssueAttached() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_attached);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayItemIssueAttached item = getItem(position);
                ImageView attachedView = viewHolder.getView(R.id.attached_item);
                // A value without "http" is treated as a local path. If that file doesn't exist
                // nothing is loaded, which clears what a recycled view last showed.
                if (item.getAttachedItem() != null && !item.getAttachedItem().contains("http")) {
                    if (new File(item.getAttachedItem()).exists()) {
                        BNImageLoader.loadImageFromFileTo(attachedView, new File(item.getAttachedItem()));
                    } else {
                        BNImageLoader.loadImageTo(attachedView, null);
                    }
                } else {
                    // Values containing "http", and null values, go to the URL loader with
                    // ic_add_pictures as the placeholder. The contains check matches "http"
                    // anywhere in the string, not only as a prefix.
                    BNImageLoader.loadImageTo(attachedView, item.getAttachedItem(), R.drawable.ic_add_pictures);
                }
                // The click is registered on the image itself, whichever branch loaded it.
                setOnClickListener(attachedView ,position);
                break;
            }
        }
    }
}
