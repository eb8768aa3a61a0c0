/*
 * Wraps one module slot of the projects component for a recycler row, and reads its name and icon
 * by index on each call.
 */
package com.brarevio.clouddrawing.ui.modules;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComProjects;
import com.brarevio.sdk.view.BNRecyclerViewItem;

/**
 * Modules item for display.
 *
 */
public class BNDisplayItemModules extends BNRecyclerViewItem<IBNComProjects> {
    /**
     * Position of this module in the projects component; it is not set for placeholder rows.
     */
    private int mIndex;

    BNDisplayItemModules(@NonNull IBNComProjects com, int index) {
        super(com);
        mIndex = index;
    }

    /**
     * Builds a row with no data for the given view type, used for the waiting or empty
     * placeholder.
     */
    BNDisplayItemModules(int type) {
        super(type);
    }

    String getModuleName() {
        return mData.getModuleName(mIndex);
    }

    int getModuleIcon() {
        return mData.getModuleImage(mIndex);
    }
}
