/*
 * Listener told whether a transaction is now open and whether the change should be animated.
 */
package com.brarevio.api;

public interface IBNTransactionTracker {
    void onTransactionChanged(boolean hasTransaction, boolean needAnimation);
}
