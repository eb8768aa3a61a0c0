/*
 * Supplies white as the default colour for bar items through a single static getter.
 */
package com.brarevio.viewer.helpers;

import android.graphics.Color;

public class BNAppSettings
{
    public static int getBarItemDefaultColor()
    {
        return Color.WHITE;
    }
}
