/*
 * Section extension that holds no state: getLastState is false even after setLastState(true),
 * toggling leaves the sim-plane reported as hidden, and start and onTerminated do nothing.
 */
package com.brarevio.api.mock;

import android.content.Context;

import com.brarevio.api.extensions.BNExtensionSection;

public class BNExtensionSectionMock extends BNExtensionSection {
    @Override
    public int getLastTool() {
        return 0;
    }

    @Override
    public boolean getLastState() {
        return false;
    }

    @Override
    public void setLastState(boolean b) {

    }

    @Override
    public void onTerminated() {

    }

    @Override
    public boolean isSimPlaneVisible() {
        return false;
    }

    @Override
    public void toggleSimPlaneVisible() {

    }

    @Override
    public void start(int t, Context context) {

    }
}
