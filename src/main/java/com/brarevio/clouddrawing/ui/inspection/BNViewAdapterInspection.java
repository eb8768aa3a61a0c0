/*
 * Binds inspection list rows: four item types map to their layouts, and only data rows are filled
 * from the display item, while empty, waiting and no-more rows show their layouts as inflated.
 */
package com.brarevio.clouddrawing.ui.inspection;

import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterInspection extends BNRecyclerViewAdapter<BNDisplayItemInspection> {
    BNViewAdapterInspection() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_inspection);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                // Each field is fetched from the native source through the item's index, so the
                // text reflects the source at bind time, not when the item was built.
                BNDisplayItemInspection item = getItem(position);
                BNImageLoader.loadImageTo((ImageView)holder.getView(R.id.create_avatar), item.getCreatorAvatar(), R.drawable.ic_avatar);
                holder.setText(R.id.create_name, item.getCreatorName());
                holder.setText(R.id.create_time, item.getCreatedTime());
                holder.setText(R.id.number_inspection, item.getNumber());
                holder.setText(R.id.stage_state, item.getStatus());
                holder.setText(R.id.inspection_type, item.getType());
                // The container is the click target, and this position goes along with it as the
                // index the fragment later reads to open the record.
                setOnClickListener(holder.getView(R.id.inspection_content_container), position);
            }
        }
    }
}
