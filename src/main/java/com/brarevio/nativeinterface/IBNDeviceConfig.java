/*
 * Abstract native-pointer proxy that must report a device type string. Its package-private create
 * factory returns a BNDeviceConfig built from a Context and a pointer.
 */
package com.brarevio.nativeinterface;

import android.content.Context;

import com.brarevio.viewer.BNDeviceConfig;

public abstract class IBNDeviceConfig extends BNNativeProxy {
    public IBNDeviceConfig(long nativePtr) {
        super(nativePtr);
    }

    static BNNativeProxy create(Context context, long ptr) {
        return new BNDeviceConfig(context, ptr);
    }

    public abstract String getDeviceType();
}
