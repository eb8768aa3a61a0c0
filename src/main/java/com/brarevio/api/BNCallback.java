/*
 * Callback carrying a single string value; callWithString does nothing unless a subclass overrides
 * it.
 */
package com.brarevio.api;

public class BNCallback {
    public void callWithString(String value) {}
}
