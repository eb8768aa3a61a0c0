/*
 * Listener that receives the changed color as a single int value.
 */
package com.brarevio.api;

public interface IBNUIColorTracker {
    void onColorChanged(int color);
}
