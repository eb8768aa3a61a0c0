/*
 * Binds a row of member avatars, each either loaded from a URL or drawn as characters from the
 * same string. Only data-type rows are bound. Each bind restores the layout's original params from
 * a copy kept in the view tag. It then zeroes the margins at the first position, so only later
 * avatars keep the layout's margins.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.utils.BNRegexUtils;
import com.brarevio.sdk.view.BNCharAvatarView;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

public class BNViewAdapterMemberAvatars extends BNRecyclerViewAdapter<BNDisplayItemMemberAvatars> {
    BNViewAdapterMemberAvatars() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_member_avatars);
    }

    @Override
    public void onBindViewHolder(final BNRecyclerItemViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                View avatarLayout = holder.getView(R.id.publish_member_avatar_layout);
                // A copy of the layout's own params stays in the tag, and each bind starts from a
                // fresh copy of it, so a recycled first row gets its margins back.
                if (avatarLayout.getTag() == null) {
                    avatarLayout.setTag(new FrameLayout.LayoutParams((FrameLayout.LayoutParams) avatarLayout.getLayoutParams()));
                }
                avatarLayout.setLayoutParams(new FrameLayout.LayoutParams((FrameLayout.LayoutParams) avatarLayout.getTag()));
                if (position == 0) {
                    setMargins(avatarLayout, 0, 0, 0, 0);
                }
                BNDisplayItemMemberAvatars item = getItem(position);
                BNCharAvatarView innerAvatar = holder.getView(R.id.publish_member_avatar);
                // BNRegexUtils.isURL chooses the mode. A URL is loaded into the view with
                // ic_avatar as the placeholder, and any other string is set as the view's text.
                if (BNRegexUtils.isURL(item.getIcon())) {
                    BNImageLoader.loadImageTo(innerAvatar, item.getIcon(), R.drawable.ic_avatar);
                } else {
                    innerAvatar.setText(item.getIcon());
                }
            }
            break;
        }
    }

    private void setMargins(View view, int left, int top,
                            int right, int bottom) {
        // Here the params are always the FrameLayout params set by the restore step, which extend
        // MarginLayoutParams. requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
