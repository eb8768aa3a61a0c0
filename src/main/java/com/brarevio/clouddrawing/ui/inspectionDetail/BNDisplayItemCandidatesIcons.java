/*
 * Wraps one candidate avatar string as a list item; getIcon returns that string as given.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemCandidatesIcons extends BNRecyclerViewItem<String> {
    private int mIndex;
    BNDisplayItemCandidatesIcons(String data, int index) {
        super(data);
        mIndex = index;
    }
    public String getIcon(){
        return mData;
    }
}
