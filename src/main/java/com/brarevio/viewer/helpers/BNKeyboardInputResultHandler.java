package com.brarevio.viewer.helpers;

import com.brarevio.api.BNCallback;

import java.util.ArrayList;

/**
 * Holds the callbacks waiting for keyboard input and hands each of them the entered text once.
 */
public class BNKeyboardInputResultHandler {
    private static BNKeyboardInputResultHandler sInstance = null;

    private final ArrayList<BNCallback> mCallbacks = new ArrayList<>();

    public static synchronized BNKeyboardInputResultHandler instance() {
        if (sInstance == null) {
            sInstance = new BNKeyboardInputResultHandler();
        }
        return sInstance;
    }

    /**
     * Drops the instance with its pending callbacks.
     */
    public static synchronized void release() {
        sInstance = null;
    }

    public synchronized void addCallback(BNCallback callback) {
        mCallbacks.add(callback);
    }

    public void onInputCompleted(String text) {
        ArrayList<BNCallback> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(mCallbacks);
            mCallbacks.clear();
        }
        for (BNCallback callback : callbacks) {
            callback.callWithString(text);
        }
    }
}
