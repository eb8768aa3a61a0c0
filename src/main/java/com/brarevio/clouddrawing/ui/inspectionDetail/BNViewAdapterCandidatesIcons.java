/*
 * Binds candidate avatar icons into rows, with layouts registered for empty, waiting and no-more
 * states that get no binding here. Data rows load each icon with R.drawable.ic_avatar passed
 * alongside it and remove the start margin from the first row only.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterCandidatesIcons extends BNRecyclerViewAdapter<BNDisplayItemCandidatesIcons> {

    BNViewAdapterCandidatesIcons() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_candidates_icons);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA:
                final BNDisplayItemCandidatesIcons item = getItem(position);
                //修改icon布局第一个item 的margin
                ImageView icon = holder.getView(R.id.candidates_avatars);
                ConstraintLayout iconLayout = holder.getView(R.id.candidates_icon_layout);
                // The layout's own params stay in the tag, so a recycled first row gets them back.
                if (iconLayout.getTag() == null) {
                    iconLayout.setTag(iconLayout.getLayoutParams());
                }
                // Position 0 gets fresh wrap-content params with zero start margin, and any other
                // position restores the params cached in the tag. Both branches are needed because
                // holders are recycled: a holder first bound at position 0 and reused at position
                // 4 would otherwise keep the zero margin.
                if(position == 0){
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMarginStart(0);
                    iconLayout.setLayoutParams(layoutParams);
                } else {
                    iconLayout.setLayoutParams((ViewGroup.LayoutParams) iconLayout.getTag());
                }
                BNImageLoader.loadImageTo(icon, item.getIcon(), R.drawable.ic_avatar);
                break;
        }
    }
}
