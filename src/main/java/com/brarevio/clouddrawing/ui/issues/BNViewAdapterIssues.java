/*
 * Binds issue display items to list rows, with separate layouts for data, empty, waiting and
 * no-more rows. Only data rows are filled in: the avatar, the text fields, up to three attachment
 * thumbnails, and click listeners that carry the row index back to the fragment.
 */
package com.brarevio.clouddrawing.ui.issues;

import android.view.View;
import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterIssues extends BNRecyclerViewAdapter<BNDisplayItemIssues> {
    BNViewAdapterIssues(){
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_issue);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int index)
    {
        // Placeholder rows use fixed layouts and have no issue data behind them, so binding stops
        // here.
        if (holder.getItemViewType() != BNViewDataType.TYPE_DATA)
        {
            return;
        }

        // Data rows come first in the list, so the adapter position equals the component index
        // that the listeners pass on.
        BNDisplayItemIssues issue = getItem(index);

        // 这个整体点击按钮, 点击图片会进入看图页面
        View issueContentContainer = holder.getView(R.id.issue_content_container);

        ImageView createAvatar = holder.getView(R.id.create_avatar);
        BNImageLoader.loadImageTo(createAvatar, issue.getCreatorAvatar(), R.drawable.ic_avatar);

        holder.setText(R.id.create_name, issue.getCreatorName());
        holder.setText(R.id.create_time, issue.getCreatedTime());
        holder.setText(R.id.stage_state, issue.getStageState());
        holder.setText(R.id.number_description, issue.getDescription());

        ImageView screenImage1 = holder.getView(R.id.screen_image1);
        ImageView screenImage2 = holder.getView(R.id.screen_image2);
        ImageView screenImage3 = holder.getView(R.id.screen_image3);
        // A recycled row may still show thumbnails from an earlier issue, so all three are hidden
        // first and only the ones needed are shown again.
        screenImage1.setVisibility(View.GONE);
        screenImage2.setVisibility(View.GONE);
        screenImage3.setVisibility(View.GONE);
        String[] attachedItems = issue.getAttachedItems();
        // The nesting fills thumbnails in order. For example, two attachments show images 1 and 2
        // and leave image 3 hidden. Attachments beyond the third are not shown.
        if (attachedItems.length > 0)
        {
            BNImageLoader.loadImageTo(screenImage1, attachedItems[0]);
            screenImage1.setVisibility(View.VISIBLE);
            if (attachedItems.length > 1)
            {
                BNImageLoader.loadImageTo(screenImage2, attachedItems[1]);
                screenImage2.setVisibility(View.VISIBLE);
                if (attachedItems.length > 2)
                {
                    BNImageLoader.loadImageTo(screenImage3, attachedItems[2]);
                    screenImage3.setVisibility(View.VISIBLE);
                }
            }
        }
        holder.setText(R.id.expired_time, issue.getExpiredTime());
        holder.setText(R.id.executor, issue.getExecutor());
        // Listeners are attached even to hidden thumbnails. The index ties each tap to this row in
        // the fragment's onClick.
        setOnClickListener(screenImage1,index);
        setOnClickListener(screenImage2,index);
        setOnClickListener(screenImage3,index);
        setOnClickListener(holder.getView(R.id.comment),index);
        setOnClickListener(holder.getView(R.id.deal),index);
        setOnClickListener(holder.getView(R.id.more),index);
        setOnClickListener(issueContentContainer, index);
    }
}
