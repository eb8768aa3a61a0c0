package com.brarevio.viewer;

import android.content.Context;

import com.brarevio.nativeinterface.IBNDeviceConfig;

/**
 * Device description that the native side asks for; a screen at least 600dp wide is a tablet.
 */
public class BNDeviceConfig extends IBNDeviceConfig {
    private final String mDeviceType;

    public BNDeviceConfig(Context context, long nativePtr) {
        super(nativePtr);
        mDeviceType = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    @Override
    public String getDeviceType() {
        return mDeviceType;
    }
}
