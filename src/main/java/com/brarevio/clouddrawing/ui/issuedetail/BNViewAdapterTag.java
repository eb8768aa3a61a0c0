/*
 * Binds read-only tag chips, each showing its name on a background coloured from the item's colour
 * string.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterTag extends BNRecyclerViewAdapter<BNDisplayItemTag> {


    BNViewAdapterTag() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_tag);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayItemTag item = getItem(position);
                TextView tag = viewHolder.getView(R.id.tag_name);
                tag.setText(item.getTag());
                String color = item.getTagColor();
                GradientDrawable tagBackground = (GradientDrawable)tag.getBackground();
                // The layout's background must be a GradientDrawable or the cast fails.
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException on a string it doesn't recognise.
                tagBackground.setColor(Color.parseColor(color));
                break;
            }
        }
    }

}
