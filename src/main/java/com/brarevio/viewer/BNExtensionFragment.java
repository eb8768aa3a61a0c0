/*
 * Fragment base holding the extension its subclass works with, set either by command lookup on a
 * UI manager or directly; the direct form leaves mUIMgr unchanged.
 */
package com.brarevio.viewer;

import com.brarevio.api.BNFragment;
import com.brarevio.api.extensions.BNExtension;

public abstract class BNExtensionFragment extends BNFragment {
    
    protected IBNUIManager  mUIMgr= null;
    protected BNExtension   mExtension = null;
    
    protected BNExtensionFragment() {
    
    }
    
    public void connect(IBNUIManager uiManager, String command) {
        this.mUIMgr = uiManager;
        this.mExtension = uiManager.getExtension(command);
    }
    
    public void connect(BNExtension extension) {
        this.mExtension = extension;
    }
    
    protected BNExtension extension() { return mExtension; }
    
}
