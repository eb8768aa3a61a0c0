/*
 * Wraps one entry of the file-sharings component as a row for the share-detail screens. Each
 * getter forwards to the component with the stored index, so values are fetched fresh on every
 * call. Rows created from a view type alone keep index 0 and are used as placeholders.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComFileSharings;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemShareDisplayFile extends BNRecyclerViewItem<IBNComFileSharings> {

    /**
     * Row position in the component's list.
     */
    private int mIndex;

    BNDisplayItemShareDisplayFile(IBNComFileSharings data, int index) {
        super(data);
        this.mIndex = index;
    }

    BNDisplayItemShareDisplayFile(int type) {
        super(type);
    }

    String getCreatorName() {
        return mData.getCreatorName(mIndex);
    }

    String getCreatorAvatar() {
        return mData.getCreatorAvatar(mIndex);
    }

    String getCreatedTime() {
        return mData.getCreatedTime(mIndex);
    }

    SpannableString getStatus() {
        return mData.getStatus(mIndex);
    }

    String getType() {
        return mData.getType(mIndex);
    }

    String getTitle() {
        return mData.getTitle(mIndex);
    }

    boolean isCancelShare() {
        return mData.isCancelShare(mIndex);
    }
}
