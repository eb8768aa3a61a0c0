/*
 * Assertion-style debug hooks: triggerException(boolean) acts only when its status is false and,
 * like the no-argument form, funnels into the message overload with a fixed default message.
 */
package com.brarevio.sdk.debug;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BNDebug
{
    private static boolean lowMemoryDevice(@NonNull Activity activity)
    {
        // Reports a low-memory device when the app's memory class, in megabytes, is below 24.
        ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        return (am.getMemoryClass() == 16) || (am.getMemoryClass() < 24);
    }

    public static void triggerException(boolean status) {
        if(!status) {
            triggerException();
        }
    }

    public static void triggerException() {
        triggerException("Brarevio Debug");
    }
    public static void triggerException(final @Nullable String message)
    {
    }
}
