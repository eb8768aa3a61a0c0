/*
 * Abstract texture loader bound to a native handle held by BNNativeProxy; subclasses build
 * BNTextureInfo from text or assets and release textures by ID.
 */
package com.brarevio.nativeinterface;

import android.content.res.Resources;

import com.brarevio.viewer.BNTextureLoader;

public abstract class IBNTextureLoader  extends BNNativeProxy {
    public abstract BNTextureInfo createWithText(String text,int size, int color, String font, int weight);
    public abstract BNTextureInfo createFromAsset(boolean isLayer0,String asset, boolean pot2, float factor, int bpp);
    public abstract boolean       releaseByID(int textureID);
    public IBNTextureLoader(long handler)
    {
        super(handler);
    }

    /**
     * Always builds a BNTextureLoader from the resources and layer-0 proxy, returned as the base
     * proxy type.
     */
    public static BNNativeProxy create(Resources res,BNNativeProxy layer0)
    {
        return new BNTextureLoader(res, layer0);
    }
    public static BNTextureInfo getTextSize(String str,int size,String font,int weight)
    {
    	return BNTextureLoader.getTextSize(str, size, font, weight);
    }
}
