/*
 * Keeps one selected row index for the organization list. Binding shows the tick only on that row
 * and records its name on the display item. Tapping a data row stores its adapter position and
 * calls notifyDataSetChanged, so every visible row is rebound and the tick moves from the old row
 * to the new one.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.view.View;
import android.view.ViewGroup;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

/**
 * Single-choice organization list. Only the row at mSelectedPosition shows the tick.
 */
public class BNViewAdapterPickOrganization extends BNRecyclerViewAdapter<BNDisplayItemPickOrganization> {
    BNViewAdapterPickOrganization() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_pick_organization);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
    }
    /**
     * -1 matches no position, so no row is ticked before the first tap. Field initializers run
     * before the constructor body, whatever their order in the source.
     */
    private int mSelectedPosition = -1;
    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayItemPickOrganization displayItem = getItem(position);
                viewHolder.setText(R.id.general_content, displayItem.getOrganizationName());
                if (position == mSelectedPosition) {
                    View check = viewHolder.getView(R.id.general_check);
                    check.setVisibility(View.VISIBLE);
                    // The name is recorded on each bind of the selected row, not at tap time.
                    displayItem.setSelectOrganizationName(displayItem.getOrganizationName());
                } else {
                    // Recycled rows keep the tick's last visibility, so every unselected row hides
                    // it explicitly.
                    viewHolder.getView(R.id.general_check).setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }
    @Override
    public BNRecyclerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty and waiting types get their own layouts, and only an organization row ticks.
        BNRecyclerItemViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType != BNViewDataType.TYPE_DATA) {
            return holder;
        }
        // The listener is set once per holder and reads the position at click time, because the
        // holder is reused for other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while the holder has no valid
                // position. In that case the rebind leaves no row ticked.
                mSelectedPosition = holder.getAdapterPosition();
                View check = holder.getView(R.id.general_check);
                check.setVisibility(View.VISIBLE);
                // Tapping row 2 while row 0 is ticked sets 0 to 2. The rebind then hides row 0's
                // tick and shows row 2's.
                notifyDataSetChanged();
            }
        });
        return holder;
    }
}
