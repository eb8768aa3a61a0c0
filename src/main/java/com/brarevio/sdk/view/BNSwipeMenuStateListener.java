package com.brarevio.sdk.view;

/**
 * A listener for monitoring the state of the swipe menu
 */
public interface BNSwipeMenuStateListener {
    /**
     * isOpen gives the menu's new state after each change.
     */
    void menuIsOpen(boolean isOpen);
}
