/*
 * Listener told, as one boolean, whether a UI notification is currently present.
 */
package com.brarevio.api;

public interface IBNUINotificationBool {
    void onUINotification(boolean hasNotification);
}
