/*
 * Binds issue activity entries: an avatar, a name, a time, a content line, and a value shown
 * either as text or as an image depending on the item. Besides data rows it registers layouts for
 * the empty, waiting and no-more states, which need no binding here.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterIssueActivity extends BNRecyclerViewAdapter<BNDisplayItemIssueActivity> {

    BNViewAdapterIssueActivity() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_issue_activitty);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            // Only data rows are bound; rows of the other three types show their layouts as
            // inflated.
            case BNViewDataType.TYPE_DATA: {
                BNDisplayItemIssueActivity item = getItem(position);
                View containerView = viewHolder.getView(R.id.issue_activity_content_container);
                BNImageLoader.loadImageTo((ImageView) viewHolder.getView(R.id.activity_avatar), item.getAvatar(), R.drawable.ic_avatar);
                viewHolder.setText(R.id.activity_name, item.getName());
                viewHolder.setText(R.id.activity_time, item.getTime());
                viewHolder.setText(R.id.activity_content, item.getContent());
                TextView contentValueTextView = viewHolder.getView(R.id.activity_content_value);
                ImageView contentValueImageView = viewHolder.getView(R.id.activity_content_image_value);
                // After each bind exactly one of the text and image value views is visible. Both
                // visibilities are set in each branch because a recycled view may carry the other
                // state.
                if (item.isImageContent()) {
                    contentValueTextView.setVisibility(View.GONE);
                    contentValueImageView.setVisibility(View.VISIBLE);
                    // Image content loads the attachment with ic_default_image as the placeholder;
                    // the text value view is left as it was.
                    BNImageLoader.loadImageTo(contentValueImageView, item.getImageAttachment(), R.drawable.ic_default_image);
                } else {
                    contentValueTextView.setVisibility(View.VISIBLE);
                    contentValueImageView.setVisibility(View.GONE);
                    viewHolder.setText(R.id.activity_content_value, item.getContentValues());
                }
                break;
            }
        }
    }
}
