package com.brarevio.viewer.listener;

import com.brarevio.api.BNCallback;

/**
 * Payload of viewer event 17: text colour and size for the input, and the callback for its text.
 */
public class BNKeyboardInputRequest {
    public final int textColor;
    public final float textSize;
    public final BNCallback callback;

    public BNKeyboardInputRequest(int textColor, float textSize, BNCallback callback) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.callback = callback;
    }
}
