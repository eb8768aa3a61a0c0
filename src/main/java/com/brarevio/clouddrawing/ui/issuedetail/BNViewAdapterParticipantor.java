/*
 * Binds participant avatars from a single string per item. A URL loads an image, any other text is
 * drawn as characters in the avatar view, and null shows ic_add_to as the placeholder.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.utils.BNRegexUtils;
import com.brarevio.sdk.view.BNCharAvatarView;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterParticipantor extends BNRecyclerViewAdapter<BNDisplayItemParticipantor> {

    BNViewAdapterParticipantor() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_participantor);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                BNDisplayItemParticipantor item = getItem(position);
                BNCharAvatarView participantorAvatar = viewHolder.getView(R.id.participantor_avatar);
                if (item.getParticipantor() != null) {
                    if(BNRegexUtils.isURL(item.getParticipantor())) {
                        BNImageLoader.loadImageTo(participantorAvatar, item.getParticipantor(), R.drawable.ic_avatar);
                    } else {
                        // The image is cleared first so a recycled view doesn't keep a previous
                        // participant's picture under the text.
                        BNImageLoader.loadImageTo(participantorAvatar, null);
                        participantorAvatar.setText(item.getParticipantor());
                    }
                } else {
                    // The value is null here, so the loader gets a null address and ic_add_to as
                    // the placeholder.
                    BNImageLoader.loadImageTo(participantorAvatar, item.getParticipantor(), R.drawable.ic_add_to);
                }
                break;
            }
        }
    }
}
