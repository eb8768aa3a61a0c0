/*
 * Wraps one member avatar string as a list item; getIcon returns that string as given.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemMemberAvatars extends BNRecyclerViewItem<String> {
    private int mIndex;
    BNDisplayItemMemberAvatars(String data, int index) {
        super(data);
        mIndex = index;
    }
    public String getIcon(){
        return mData;
    }
}
