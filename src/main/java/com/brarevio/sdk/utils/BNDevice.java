/*
 * Device queries: real display size in pixels, plus tablet and landscape flags read from boolean
 * resources that resolve per the current configuration.
 */
package com.brarevio.sdk.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.brarevio.sdk.R;
import com.brarevio.sdk.debug.BNDebug;

public class BNDevice {
    public static Point getScreenSize(Context context)
    {
        WindowManager windowManager = context==null?null:(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager == null)
        {
            BNDebug.triggerException();
            // A 1x1 fallback, not 0x0, keeps width and height non-zero for callers after the debug
            // hook fires.
            return new Point(1,1);
        }
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        // getRealSize reports the whole display, including areas under system bars.
        display.getRealSize(outPoint);
        return outPoint;
    }

    public static boolean isPad(Context context) {
        return context.getResources().getBoolean(R.bool.tablet_mode);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getBoolean(R.bool.landscape_mode);
    }
}
