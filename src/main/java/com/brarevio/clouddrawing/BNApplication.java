/*
 * Owns the process-wide native app connection. The constructor stores the instance statically so
 * getApp is usable before onCreate. onCreate registers BNAppServiceImpl with AppJoint, then builds
 * BNNativeApp and connects it with the server_env integer and cache_in_external_storage flag read
 * from resources. getNative returns null until then and again after onTerminate disconnects it.
 */
package com.brarevio.clouddrawing;

import android.app.Application;

import com.brarevio.api.BNAppService;
import com.brarevio.api.IBNNativeApp;

import io.github.prototypez.appjoint.AppJoint;

public class BNApplication extends Application {

    private IBNNativeApp mNativeApp = null;
    private static BNApplication sInstance;

    public BNApplication() {
        sInstance = this;
    }

    public IBNNativeApp getNative() {
        return mNativeApp;
    }

    public static BNApplication getApp() {
        return sInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppJoint.register(BNAppService.class, new BNAppServiceImpl());

        mNativeApp = new BNNativeApp();
        int server_env = this.getResources().getInteger(R.integer.server_env);
        boolean cache_in_external_storage = this.getResources().getBoolean(R.bool.cache_in_external_storage);

        mNativeApp.connect(this, server_env, cache_in_external_storage);
    }

    @Override
    public void onTerminate() {
        mNativeApp.disconnect();
        mNativeApp = null;
        super.onTerminate();
    }
}
