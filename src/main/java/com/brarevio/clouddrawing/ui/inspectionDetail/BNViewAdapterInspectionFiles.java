/*
 * Binds inspection file rows: icon, name, version, issue text and inspection status, plus a swipe
 * menu that holds pass and no-pass buttons. Each item decides whether its row can be swiped open.
 * The row body and both menu buttons are registered for clicks with the same position.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.view.View;
import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNSwipeMenuLayout;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterInspectionFiles extends BNRecyclerViewAdapter<BNDisplayItemInspectionFiles> {

    BNViewAdapterInspectionFiles() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_inspection_files);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA:
                final BNDisplayItemInspectionFiles item = getItem(position);
                ImageView inspectionFileIcon = holder.getView(R.id.inspection_file_icon);
                // getIcon returns a drawable resource id rather than a URL, so it is set directly.
                inspectionFileIcon.setImageResource(item.getIcon());
                holder.setText(R.id.inspection_file_name, item.getName());
                holder.setText(R.id.inspection_file_version, item.getVersion());
                holder.setText(R.id.inspection_file_issues, item.getIssue());
                holder.setText(R.id.inspection_file_isInspection, item.getStatus());
                View llLayout = holder.getView(R.id.llLayout);
                View pass = holder.getView(R.id.tv_pass);
                View noPass = holder.getView(R.id.tv_no_pass);
                BNSwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_menu);
                // Swipe is set on every bind in both cases, because a recycled row would otherwise
                // keep the previous item's setting.
                if (item.getSwipeActions()) {
                    swipeMenuLayout.setEnableSwipe(true);
                } else {
                    swipeMenuLayout.setEnableSwipe(false);
                }
                // The three views are registered with the same position value, so the position
                // alone does not say which one was tapped.
                setOnClickListener(llLayout, position);
                setOnClickListener(pass, position);
                setOnClickListener(noPass, position);
                break;
        }
    }
}
