/*
 * Adapts the project summary component for display. It holds the component, and each getter calls
 * the same-named component method with no index, so one instance stands for the single current
 * project. Values are read when a getter is called, not when the instance is built.
 */
package com.brarevio.clouddrawing.ui.projectsummary;

import com.brarevio.api.components.IBNComProjectSummary;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayProjectSummary extends BNRecyclerViewItem<IBNComProjectSummary> {

    /**
     * BNViewModelProjectSummary builds a new instance around the same component on each update.
     */
    BNDisplayProjectSummary(IBNComProjectSummary data) {
        super(data);
    }

    String getThumbnail() {
        return mData.getThumbnail();
    }

    public String getName() {
        return mData.getName();
    }

    String getUpdateTime() {
        return mData.getUpdateTime();
    }

    String getManager() {
        return mData.getManager();
    }

    String getManagerAvatar() {
        return mData.getManagerAvatar();
    }

    String getGroup() {
        return mData.getGroup();
    }

    String getStatus() {
        return mData.getStatus();
    }

    String getStartEndTime() {
        return mData.getStartEndTime();
    }

    String getScale() {
        return mData.getScale();
    }

    String getClient() {
        return mData.getClient();
    }

    String getBuildingHeight() {
        return mData.getBuildingHeight();
    }

    String getParcelNumber() {
        return mData.getParcelNumber();
    }

    String getPlanParking() {
        return mData.getPlanParking();
    }

    String getAddress() {
        return mData.getAddress();
    }

}
