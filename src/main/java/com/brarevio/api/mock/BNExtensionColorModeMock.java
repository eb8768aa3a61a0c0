/*
 * Keeps no color mode: getMode always returns 0, and setMode and restore ignore their input, so a
 * mode that is set is never read back.
 */
package com.brarevio.api.mock;

import android.content.Context;

import com.brarevio.api.extensions.BNComColorMode;

public class BNExtensionColorModeMock extends BNComColorMode {
    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void restore() {

    }

    @Override
    public void setMode(int mode, Context context) {

    }
}
