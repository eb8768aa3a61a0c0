/*
 * Presents a project summary held by native code. getSummary asks native code to load it and
 * reports success to the caller's listener through mApp.runOnUIThread, and the plain getters read
 * the individual fields. Two getters add text in Java: getUpdateTime prefixes a localized label,
 * and getStatus maps a native status code to a localized word.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComProjectSummary;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;
import com.brarevio.nativlogic.R;

public class BNComProjectSummaryImpl extends BNNativeHolder implements IBNComProjectSummary {

    private BNNativeApp mApp;

    public BNComProjectSummaryImpl(BNNativeApp app) {
        // Static native lookup, callable inside super() before mApp is set.
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public void getSummary(final IBNDataRefreshListener listener) {
        // Native code calls this wrapper; it reposts success via runOnUIThread instead of calling
        // the caller's listener directly.
        nativeGetSummary(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public String getThumbnail() {
        return nativeGetThumbnail();
    }

    @Override
    public String getName() {
        return nativeGetName();
    }

    @Override
    public String getManager() {
        return nativeGetManager();
    }

    @Override
    public String getManagerAvatar() {
        return nativeGetManagerAvatar();
    }

    @Override
    public String getStartEndTime() {
        return nativeGetStartEndTime();
    }

    @Override
    public String getUpdateTime() {
        // Label and native time are joined with no separator, so any spacing has to come from the
        // resource string.
        return mApp.getString(R.string.general_last_update) + nativeGetUpdateTime();
    }

    @Override
    public String getGroup() {
        return nativeGetGroup();
    }

    @Override
    public String getStatus() {
        // nativeGetStatus is called again for each comparison: code 1 returns the project_doing
        // string; for code 2 the first test fails and the second call returns 2, giving
        // project_done; any other code yields an empty string.
        if (nativeGetStatus() == 1) {
            return mApp.getString(R.string.project_doing);
        } else if (nativeGetStatus() == 2) {
            return mApp.getString(R.string.project_done);
        }
        return "";
    }

    @Override
    public String getScale() {
        return nativeGetScale();
    }

    @Override
    public String getClient() {
        return nativeGetClient();
    }

    @Override
    public String getBuildingHeight() {
        return nativeGetBuildingHeight();
    }

    @Override
    public String getParcelNumber() {
        return nativeGetParcelNumber();
    }

    @Override
    public String getPlanParking() {
        return nativeGetPlanParking();
    }

    @Override
    public String getAddress() {
        return nativeGetAddress();
    }

    /**
     * Static so it can run in the constructor's super() argument.
     */
    private static native long nativeGetComponent(Object app);

    private native void nativeGetSummary(Object listener);

    private native String nativeGetThumbnail();

    private native String nativeGetName();

    private native String nativeGetManager();

    private native String nativeGetManagerAvatar();

    private native String nativeGetStartEndTime();

    private native String nativeGetUpdateTime();

    private native String nativeGetGroup();

    private native int nativeGetStatus();

    private native String nativeGetScale();

    private native String nativeGetClient();

    private native String nativeGetBuildingHeight();

    private native String nativeGetParcelNumber();

    private native String nativeGetPlanParking();

    private native String nativeGetAddress();

}
