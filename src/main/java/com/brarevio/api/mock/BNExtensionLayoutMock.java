/*
 * Offers three fixed layout names. activate only logs the index, and getActiveItem stays 0, so the
 * first entry always appears active.
 */
package com.brarevio.api.mock;

import android.util.Log;

import com.brarevio.api.extensions.BNComLayout;

public class BNExtensionLayoutMock extends BNComLayout {
    @Override
    public String[] getLayouts() {
        return new String[] { "Model", "Layout1", "Layout2"};
    }

    @Override
    public void activate(int i) {
        Log.d(BNExtensionLayoutMock.class.getName(), "Active Layout " + i);
    }

    @Override
    public int getActiveItem() {
        return 0;
    }
}
