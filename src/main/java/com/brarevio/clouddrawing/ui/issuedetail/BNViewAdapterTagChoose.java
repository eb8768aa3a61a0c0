/*
 * Binds selectable tag chips for the tag chooser dialog, colouring each one blue when selected and
 * gray otherwise. Each item carries two flags: a highlight flag that drives the colour toggle, and
 * a selection flag that the bind reads. A click flips both flags together. Empty, waiting and
 * no-more layouts are registered for the other list states.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterTagChoose extends BNRecyclerViewAdapter<BNDisplayTagChoose> {

    BNViewAdapterTagChoose() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_choose_tag);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayTagChoose item = getItem(position);
                TextView tag = viewHolder.getView(R.id.general_tag);
                viewHolder.setText(R.id.general_tag, item.getTagName());
                // The background must be a GradientDrawable; its colour is changed in place on
                // every bind and every click.
                GradientDrawable tagBackground = (GradientDrawable)tag.getBackground();
                // Every bind resets the highlight flag from the selection state, so recycled views
                // start out consistent.
                if (item.isTagSelected()) {
                    // The flag is written even when it hasn't changed, so a click after binding
                    // starts from the colour actually shown.
                    item.setHighlighted(true);
                    tagBackground.setColor(tag.getContext().getResources().getColor(R.color.blue_brarevio));
                } else {
                    item.setHighlighted(false);
                    tagBackground.setColor(tag.getContext().getResources().getColor(R.color.gray));
                }

                // Changes the colour immediately and toggles the highlight flag and the selection
                // together, without notifying the adapter.
                tag.setOnClickListener(v -> {
                    if (!item.isHighlighted()) {
                        tagBackground.setColor(tag.getContext().getResources().getColor(R.color.blue_brarevio));
                    } else {
                        tagBackground.setColor(tag.getContext().getResources().getColor(R.color.gray));
                    }
                    item.setHighlighted(!item.isHighlighted());
                    // Toggling the selection right after the highlight keeps the two flags equal,
                    // since the bind set them to match.
                    item.toggleTagSelection();
                });
                break;
            }
        }
    }

}
