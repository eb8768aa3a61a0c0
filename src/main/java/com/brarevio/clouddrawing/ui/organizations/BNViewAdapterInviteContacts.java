/*
 * Binds invite-list rows. Each contact row shows a default avatar, the contact's name and phone,
 * and either an add button or an added label, chosen by the contact state. Empty and waiting types
 * map to shared container layouts and need no binding here.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.view.View;
import android.widget.ImageView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterInviteContacts extends BNRecyclerViewAdapter<BNDisplayItemInviteContacts> {
    BNViewAdapterInviteContacts() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_contact);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayItemInviteContacts displayItem = getItem(position);
                ((ImageView) viewHolder.getView(R.id.general_avatar)).setImageResource(R.drawable.ic_avatar);
                viewHolder.setText(R.id.general_name, displayItem.getContactName());
                viewHolder.setText(R.id.general_phone, displayItem.getContactPhone());
                View addBtn = viewHolder.getView(R.id.add_btn);
                // The base class gets the add button and its position. The fragment registered as
                // click listener reads that position back as the contact index.
                setOnClickListener(addBtn, position);
                View textAdded = viewHolder.getView(R.id.added_text);
                // Both branches set both views because a recycled row keeps its old visibility.
                // INVISIBLE rather than GONE keeps the row layout from shifting between the two
                // states.
                if(displayItem.getContactState()){
                    addBtn.setVisibility(View.INVISIBLE);
                    textAdded.setVisibility(View.VISIBLE);
                }else{
                    addBtn.setVisibility(View.VISIBLE);
                    textAdded.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }
}
