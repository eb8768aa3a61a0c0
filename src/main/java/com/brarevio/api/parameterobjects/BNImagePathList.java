/*
 * Read by BNMainActivity for the ImagePages target, which copies all three fields into the
 * gallery's argument Bundle.
 */
package com.brarevio.api.parameterobjects;

/**
 * BNImagePathList
 * <p>
 * 用以显示的图片的路径、描述以及默认显示的下标
 */

public class BNImagePathList {

    public String[] items;
    public String[] descriptions;
    public int defaultIndex;
}
