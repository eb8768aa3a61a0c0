/*
 * Binds file-detail categories as collapsible sections. Each header shows the category name and an
 * arrow that toggles the section open or closed. Data rows show a name and an icon and pass their
 * taps to the listener the fragment set. Header, data and empty rows each use their own layout.
 */
package com.brarevio.clouddrawing.ui.filedetail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerSectionedViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterFileDetail extends BNRecyclerSectionedViewAdapter<BNDisplayItemFileDetail> {

    BNViewAdapterFileDetail() {
        addItemType(BNViewDataType.TYPE_HEADER, R.layout.bn_recycler_header);
        addItemType(BNViewDataType.TYPE_DATA, R.layout.file_detail_item);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(@NonNull BNRecyclerItemViewHolder holder, int section) {
        holder.setText(R.id.general_content, getItem(section).getCategoryName());

        ImageView expandIcon = holder.getView(R.id.general_icon);
        expandIcon.setImageResource(R.drawable.ic_expand_more);
        // Rotation 0 points the arrow down when the section is expanded. -90 turns it sideways
        // when collapsed, so a rebound header matches its stored state.
        expandIcon.setRotation(isExpanded(section) ? 0 : -90);
        expandIcon.setOnClickListener(v -> {
            // toggleExpandState's result is read like isExpanded. true leaves the arrow at 0 and
            // false turns it to -90.
            expandIcon.setRotation(toggleExpandState(section) ? 0 : -90);
        });
    }

    @Override
    protected void onBindItemViewHolder(@NonNull BNRecyclerItemViewHolder holder, int section, int index) {
        // Header and empty rows also reach this method. Only data rows have a name and icon to
        // fill.
        if (holder.getItemViewType() == BNViewDataType.TYPE_DATA) {
            BNDisplayItemFileDetail item = getItem(section);
            holder.setText(R.id.general_content, item.getName(index));
            holder.setImageResource(R.id.general_icon, item.getIcon(index));

            View container = holder.getView(R.id.general_content_container);
            // Tags the container with section and index so the click handler can find the row
            // without keeping a reference to it.
            setOnClickListener(container, section, index);
        }
    }
}
