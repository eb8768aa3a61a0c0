/*
 * Presents a native-held user profile through IBNComUser. The constructor gets the native
 * component handle from the app. getUserInfo asks native code to load the profile and reports back
 * through the app's UI-thread runner. The plain getters read each field straight from native.
 * getAvatar is the one method that does work in Java: it builds a Drawable either from a file path
 * or from a default vector icon.
 */
package com.brarevio.clouddrawing.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComUser;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;
import com.brarevio.nativlogic.R;
import com.brarevio.sdk.utils.BNImageUtil;

public class BNComUser extends BNNativeHolder implements IBNComUser {

    private BNNativeApp mApp;

    public BNComUser(BNNativeApp app) {
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public void getUserInfo(IBNDataRefreshListener listener) {
        // Native code receives this wrapper; each result it reports is forwarded to the caller's
        // listener via mApp.runOnUIThread.
        nativeGetUserInfo((IBNDataRefreshListener) (result) -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public String getName() {
        return nativeGetName();
    }

    @Override
    public int getGender() {
        return nativeGetGender();
    }

    @Override
    public String getDescription() {
        return nativeGetDescription();
    }

    @Override
    public String getBirthday() {
        return nativeGetBirthday();
    }

    @Override
    public String getMobile() {
        return nativeGetMobile();
    }

    @Override
    public String getEmail() {
        return nativeGetEmail();
    }

    @Override
    public Drawable getAvatar() {
        String path = nativeGetAvatar();
        Bitmap bm;
        // An empty path from native selects the ic_avatar vector, rasterized to a 128 by 128
        // bitmap; any other path is decoded as an image file.
        if (path.isEmpty()) {
            bm = BNImageUtil.getBitmapFromVectorDrawable(mApp.getResource(), R.drawable.ic_avatar, 128, 128);
        } else {
            bm = BitmapFactory.decodeFile(path);
        }

        // Both branches wrap the bitmap with the app's resources.
        return new BitmapDrawable(mApp.getResource(), bm);
    }

    private static native long nativeGetComponent(Object nativeApp);

    private native void nativeGetUserInfo(Object listener);

    private native String nativeGetName();

    private native int nativeGetGender();

    private native String nativeGetDescription();

    private native String nativeGetBirthday();

    private native String nativeGetMobile();

    private native String nativeGetEmail();

    private native String nativeGetAvatar();
}
