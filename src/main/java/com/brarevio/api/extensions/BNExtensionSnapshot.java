package com.brarevio.api.extensions;

import android.graphics.Bitmap;

/**
 * 截图组件接口
 */
public abstract class BNExtensionSnapshot extends BNExtension {

    /**
     * Returned unchanged by type().
     */
    public static final String Type = "brarevio_Snapshot";

    /**
     * Protected, so only subclasses construct it.
     */
    protected BNExtensionSnapshot() {
        super(Type);
    }

    /**
     * 摄像机截图，启动重排
     * @param w 截图宽
     * @param h 截图高
     * @param constrained 是否按照截屏比例约束图像的最大边长为w或者h
     * @param task 设置IBNSnapshotReadyListener获取当前截图的返回值
     */
    public abstract void capture(int w, int h, boolean constrained, IBNSnapshotReadyListener task);

    /**
     * capture returns nothing, so the image and its ident arrive only through onReady.
     */
    public interface IBNSnapshotReadyListener {
        void onReady(Bitmap image, String ident);
    }
}
