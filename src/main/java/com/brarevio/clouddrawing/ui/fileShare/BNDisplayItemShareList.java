/*
 * Wraps one entry of the file-sharings component as a list row. Each getter forwards to the shared
 * component with the stored row index, so values are read from the component each time rather than
 * copied. Rows built from a view type alone keep index 0 and serve as the list's empty, waiting
 * and no-more placeholder rows.
 */
package com.brarevio.clouddrawing.ui.fileShare;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComFileSharings;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemShareList extends BNRecyclerViewItem<IBNComFileSharings> {

    /**
     * Position of this row within the component's list, passed back on every getter call.
     */
    private int mIndex;

    BNDisplayItemShareList(IBNComFileSharings data, int index) {
        super(data);
        this.mIndex = index;
    }

    BNDisplayItemShareList(int type) {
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

    String getActionName() {
        return mData.getSharingActionName(mIndex);
    }

    boolean isCancelShare() {
        return mData.isCancelShare(mIndex);
    }

    int getStatusType() {
        return mData.getStatusType(mIndex);
    }
}
