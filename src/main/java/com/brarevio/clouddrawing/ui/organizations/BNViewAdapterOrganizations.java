/*
 * Binds organizations as sections. Each display item is one organization: its header shows the
 * name and an expand arrow, and its child rows show members by index with circular avatars. The
 * expand state is kept by the base sectioned adapter; toggleExpandState flips it and its result
 * drives the arrow's rotation.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.view.View;
import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerSectionedViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterOrganizations extends BNRecyclerSectionedViewAdapter<BNDisplayItemOrganizations> {
    BNViewAdapterOrganizations() {
        addItemType(BNViewDataType.TYPE_HEADER, R.layout.list_item_organization_header);
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_organization);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(BNRecyclerItemViewHolder viewHolder, final int section) {
        viewHolder.setText(R.id.general_content, getItem(section).getOrganizationName());
        // 更新图标旋转状态
        ImageView img = viewHolder.getView(R.id.general_icon);
        img.setImageResource(R.drawable.ic_expand_more);
        // 0° when expanded and -90° when collapsed. The rotation is set on every bind because a
        // recycled header keeps the rotation of the section it last showed.
        img.setRotation(isExpanded(section) ? 0f : -90f);
        img.setOnClickListener(v -> {
            boolean isExpanded = toggleExpandState(section);
            // 更新图标旋转状态
            v.setRotation(isExpanded ? 0f : -90f);
        });
    }

    @Override
    protected void onBindItemViewHolder(BNRecyclerItemViewHolder viewHolder, final int section, final int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                // The section picks the organization, and the position picks the member within it.
                BNDisplayItemOrganizations displayItem = getItem(section);
                viewHolder.setText(R.id.general_content, displayItem.getMemberName(position));
                ImageView img = viewHolder.getView(R.id.general_icon);
                BNImageLoader.loadImageToCircleView(img, displayItem.getMemberAvatar(position), R.drawable.ic_avatar);
                View container = viewHolder.getView(R.id.general_content_container);
                // Both the section and the position go to the base click helper, since a position
                // alone does not name a row across sections.
                setOnClickListener(container, section, position);
                break;
            }
        }
    }
}
