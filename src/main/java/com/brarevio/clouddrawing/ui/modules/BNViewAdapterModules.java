/*
 * Binds module rows into a recycler list. The constructor maps each view type to a layout. Binding
 * fills only data rows, giving each a name, an icon and a click target, and leaves waiting and
 * empty placeholders as they were inflated.
 */
package com.brarevio.clouddrawing.ui.modules;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

/**
 * Modules view adapter.
 *
 */
public class BNViewAdapterModules extends BNRecyclerViewAdapter<BNDisplayItemModules> {
    /**
     * Constructor.
     */
    BNViewAdapterModules() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.recycler_item_module);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
    }

    @Override
    public void onBindViewHolder(@NonNull BNRecyclerItemViewHolder holder, final int position) {
        int itemType = holder.getItemViewType();
        // Placeholder rows carry no module index, so names and icons are read only for data rows.
        if (itemType == BNViewDataType.TYPE_DATA) {
            BNDisplayItemModules item = getItem(position);

            holder.setText(R.id.module_name, item.getModuleName());
            ImageView imageView = (ImageView) holder.getView(R.id.module_icon);
            // The icon getter returns a drawable resource id, which is resolved here through the
            // view's resources.
            imageView.setImageDrawable(imageView.getResources().getDrawable(item.getModuleIcon()));

            // A click anywhere on the content container reports this row's adapter position.
            setOnClickListener(holder.getView(R.id.module_content_container), position);
        }
    }
}
