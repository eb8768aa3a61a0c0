/*
 * Forwards navigation events to a native component: the constructor fetches the handle through a
 * static native call with the app, and each item or tab method passes its position on unchanged.
 * onClickBack returns the native boolean as it is, and no reference to the app is kept after
 * construction.
 */
package com.brarevio.clouddrawing.components;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComGlobalNavigation extends BNNativeHolder implements IBNComGlobalNavigation {



    public BNComGlobalNavigation(BNNativeApp app) {
        super(nativeGetComponent(app));

    }

    @Override
    public void onSelectItemAgain(int position) {
        nativeSelectItemAgain(position);
    }

    @Override
    public void onClickItem(int position) {
        nativeClickItem(position);
    }

    @Override
    public boolean onClickBack() {
        return nativeClickBack();
    }

    @Override
    public void activateTab(int position) {
        nativeActivateTab(position);
    }

    private native void nativeSelectItemAgain(int position);

    private native void nativeClickItem(int position);

    private native boolean nativeClickBack();

    private native void nativeActivateTab(int position);

    private static native long nativeGetComponent(@NonNull Object app);
}
