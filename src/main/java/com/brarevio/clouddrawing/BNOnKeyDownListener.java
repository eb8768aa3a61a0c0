/*
 * Single-method callback receiving a key code and its KeyEvent, returning a boolean.
 */
package com.brarevio.clouddrawing;

import android.view.KeyEvent;

public interface BNOnKeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
