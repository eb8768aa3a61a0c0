/*
 * Wraps one inspection file row, reading name, version, icon, status and issue count from the
 * native files component at the stored index; status rows are built from an item type alone.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import com.brarevio.api.components.IBNComInspectionFiles;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemInspectionFiles extends BNRecyclerViewItem<IBNComInspectionFiles> {

    private int mIndex;

    private boolean mSwipeActions;

    BNDisplayItemInspectionFiles(IBNComInspectionFiles nativeData, int index) {
        super(nativeData);
        mIndex = index;
    }

    BNDisplayItemInspectionFiles(IBNComInspectionFiles nativeData, int index,boolean swipeActions) {
        super(nativeData);
        mIndex = index;
        mSwipeActions = swipeActions;
    }


    BNDisplayItemInspectionFiles(int itemType) {
        super(itemType);
    }

    String getName() {
        return mData.getName(mIndex);
    }

    String getVersion() {
        return mData.getVersion(mIndex);
    }

    int getIcon() {
        return mData.getIcon(mIndex);
    }

    String getStatus() {
        return mData.getStatus(mIndex);
    }

    String getIssue() {
        return mData.getIssueCount(mIndex);
    }

    boolean getSwipeActions() {
        // Swipe actions show only when the component allows them for this file and the row was
        // built with swipeActions true; the two-argument constructor leaves it false.
        return mData.getSwipeActions(mIndex)&&mSwipeActions;
    }
}
