/*
 * Stands for one category section of the file-detail component. It keeps the category index and
 * passes header, row-name, row-icon and row-count lookups to the shared component under that
 * index.
 */
package com.brarevio.clouddrawing.ui.filedetail;

import com.brarevio.api.components.IBNComFileDetail;
import com.brarevio.sdk.view.BNRecyclerSectionedViewItem;

public class BNDisplayItemFileDetail extends BNRecyclerSectionedViewItem<IBNComFileDetail> {
    private int mIndex;

    BNDisplayItemFileDetail(IBNComFileDetail fileDetail, int index) {
        super(fileDetail);
        mIndex = index;
    }

    String getCategoryName() { return mData.getCategoryName(mIndex); }

    /**
     * index is the row inside this section. The section comes from mIndex, so the same index gives
     * different rows in different items.
     */
    String getName(int index) {
        return mData.getName(mIndex, index);
    }

    int getIcon(int index) {
        return mData.getIcon(mIndex, index);
    }

    @Override
    public int getItemCountForSection() {
        return mData.getCount(mIndex);
    }
}
