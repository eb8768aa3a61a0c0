/*
 * A task contract: run it in the background, or cancel it.
 */
package com.brarevio.api.components;

public interface IBNTask {
    void runInBackground();
    void cancel();
}
