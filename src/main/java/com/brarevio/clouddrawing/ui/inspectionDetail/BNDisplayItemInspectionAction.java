/*
 * Wraps one process action for the action popup: name and icon are read from the shared process
 * component at the stored index, while the count covers all actions.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import com.brarevio.api.components.IBNComInspectionProcess;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemInspectionAction extends BNRecyclerViewItem<IBNComInspectionProcess> {
    private int mIndex;

    BNDisplayItemInspectionAction(IBNComInspectionProcess data, int index) {
        super(data);
        mIndex = index;
    }

    String getActionName() {
        return mData.getActionName(mIndex);
    }

    int getActionIcon() {
        return mData.getActionIcon(mIndex);
    }

    int getActionCount() {
        return mData.getActionCount();
    }

}
