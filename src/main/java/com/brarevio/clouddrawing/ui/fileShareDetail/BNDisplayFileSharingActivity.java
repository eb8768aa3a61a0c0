/*
 * Adapts one entry of the share-activity component as a list row: getters forward to the component
 * with the stored index. getCount returns the component's total entry count, not a property of
 * this row, and placeholder rows are built from a view type alone.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComShareActivity;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayFileSharingActivity extends BNRecyclerViewItem<IBNComShareActivity> {

    private int mIndex;

    BNDisplayFileSharingActivity(IBNComShareActivity data, int index) {
        super(data);
        mIndex = index;
    }

    BNDisplayFileSharingActivity(int type) {
        super(type);
    }

    int getCount() {
        return mData.getCount();
    }

    String getAvatar() {
        return mData.getAvatar(mIndex);
    }

    String getTime() {
        return mData.getTime(mIndex);
    }

    SpannableString getContent() {
        return mData.getContent(mIndex);
    }
}
