/*
 * Wraps one row of the inspection list: an index into the shared IBNComInspection source, whose
 * getters forward that index to the source, or a bare status row built from an item type alone.
 */
package com.brarevio.clouddrawing.ui.inspection;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComInspection;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemInspection extends BNRecyclerViewItem<IBNComInspection> {
    private int mIndex;

    BNDisplayItemInspection(IBNComInspection data, int index) {
        super(data);
        mIndex = index;
    }

    /**
     * Only for status rows; the adapter calls the getters only on data rows.
     */
    BNDisplayItemInspection(int itemType) {
        super(itemType);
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

    SpannableString getNumber() {
        return mData.getNumber(mIndex);
    }

    String getType() {
        return mData.getType(mIndex);
    }
}
