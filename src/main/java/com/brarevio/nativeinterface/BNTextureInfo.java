/*
 * Plain holder of texture sizes, ID and scales, plus refCount. refCount starts at 1 and grows by
 * one per reuse call; nothing here ever decrements it.
 */
package com.brarevio.nativeinterface;

public class BNTextureInfo {
    public int textHeight;
    public int textWidth;
    public int textureID;
    public int width;
    public int height;
    public int refCount;
    public float uScale;
    public float vScale;

    public BNTextureInfo() {
        refCount = 1;
    }

    public void reuse() {
        ++refCount;
    }
}
