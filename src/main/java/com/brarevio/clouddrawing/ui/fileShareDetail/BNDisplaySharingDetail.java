/*
 * Presents the single share-detail component to views. Every getter forwards without an index,
 * because the component describes one sharing at a time. The add-member dialog observes these
 * items and reads the three receiver lists as parallel by position. It also reads the member,
 * group and organization id arrays, whose lengths it shows as counts.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.sdk.view.BNRecyclerViewItem;

import java.util.List;

public class BNDisplaySharingDetail extends BNRecyclerViewItem<IBNComFileSharingDetail> {

    BNDisplaySharingDetail(IBNComFileSharingDetail data) {
        super(data);

    }

    String getCreatorName() {
        return mData.getCreatorName();
    }

    String getCreatorAvatar() {
        return mData.getCreatorAvatar();
    }

    String getCreatedTime() {
        return mData.getCreateTime();
    }

    String getDescription() {
        return mData.getDescription();
    }

    SpannableString getStatus() {
        return mData.getStatus();
    }

    String getPublicType() {
        return mData.getPublicType();
    }

    /**
     * The avatar, name and id lists are used together, so entry i in each must describe the same
     * receiver.
     */
    List<String> receiverAvatarList() {
        return mData.receiverAvatarList();
    }

    List<String> receiverNameList() {
        return mData.receiverNameList();
    }

    List<String> receiverIdList() {
        return mData.receiverIdList();
    }

    String[] getGroupIds() {
        return mData.getGroupIds();
    }

    String[] getMemberIds() {
        return mData.getMemberIds();
    }

    String[] getOrganizationIds() {
        return mData.getOrganizationIds();
    }

    String getReceiverResult() {
        return mData.getReceiverResult();
    }

    int getType() {
        return mData.getType();
    }

    int getValidTime() {
        return mData.getValidTime();
    }
}
