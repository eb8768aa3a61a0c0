/*
 * Static entry points that forward circle and ring texture requests unchanged to BNTextureCreator
 * and return the byte arrays it produces.
 */
package com.brarevio.nativeinterface;

import com.brarevio.viewer.BNTextureCreator;

public class IBNTextureCreator
{
    public static byte[] createCircle(int size, int color, boolean transparent)
    {
        return BNTextureCreator.createCircle(size,color,transparent);
    }

    public static byte[] createRing(int size, float radius, int color, int background)
    {
        return BNTextureCreator.createRing(size,radius,color,background);
    }
}
