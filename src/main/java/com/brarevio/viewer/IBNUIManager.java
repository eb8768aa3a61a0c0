/*
 * Gives fragments extension lookup, the viewer's background colour and its sharing click handler.
 */
package com.brarevio.viewer;

import android.view.View;

import com.brarevio.api.extensions.BNExtension;

public interface IBNUIManager {
    BNExtension getExtension(String protocol);
    int getUIBackground();
    View.OnClickListener getSharingHandler();
}
