/*
 * Callback notified when a command ends; it receives no result or status.
 */
package com.brarevio.api;

public interface IBNCommandStateTracker {
    void onCommandEnd();
}
