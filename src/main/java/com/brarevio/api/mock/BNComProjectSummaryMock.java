/*
 * Supplies a fixed project summary in which each getter returns a constant Chinese or numeric
 * string, and thumbnail, manager and manager avatar return null so screens meet their
 * missing-value paths. The navigation given to the constructor is ignored. getSummary never calls
 * its listener, so nothing waiting on that callback is told that the summary is ready.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComProjectSummary;

public class BNComProjectSummaryMock implements IBNComProjectSummary {

    /**
     * The navigation argument is discarded and no field stores it.
     */
    BNComProjectSummaryMock(IBNUIPageNavigation navigation) {

    }

    @Override
    public String getName() {
        return "示例项目";
    }

    @Override
    public String getAddress() {
        return "广东省深圳市";
    }

    @Override
    public String getThumbnail() {
        return null;
    }

    @Override
    public String getStatus() {
        return "工作中";
    }

    @Override
    public String getParcelNumber() {
        return "45332322";
    }

    @Override
    public String getBuildingHeight() {
        return "1000m";
    }

    @Override
    public String getPlanParking() {
        return "300";
    }

    @Override
    public String getClient() {
        return "**单位";
    }

    @Override
    public String getGroup() {
        return "深圳区域公司";
    }

    @Override
    public String getManager() {
        return null;
    }

    @Override
    public String getManagerAvatar() {
        return null;
    }

    @Override
    public String getScale() {
        return "1000M^2";
    }

    @Override
    public String getUpdateTime() {
        return "2020/10/01";
    }

    @Override
    public String getStartEndTime() {
        return "2019/10/01";
    }

    @Override
    public void getSummary(IBNDataRefreshListener listener) {
    }
}
