/*
 * Abstract section extension: start cuts along one of six axis directions, the last direction and
 * a last state flag are exposed, and the section plane's visibility can be queried and toggled.
 */
package com.brarevio.api.extensions;

import android.content.Context;

/**
 * 模型剖面组件接口
 */
public abstract class BNExtensionSection extends BNExtension implements IBNInteractiveExtension {

    /**
     * Handed to the base constructor so that type() returns this key.
     */
    public static final String Type = "brarevio_Section";

    /**
     * 剖面：向上
     */
    public static final int kUp = 0;

    /**
     * 剖面：向下
     */
    public static final int kDown = 1;

    /**
     * 剖面：向右
     */
    public static final int kRight = 2;

    /**
     * 剖面：向左
     */
    public static final int kLeft = 3;

    /**
     * 剖面：向前
     */
    public static final int kFront = 4;

    /**
     * 剖面：向后
     */
    public static final int kBack = 5;

    public  BNExtensionSection() {
        super(Type);
    }

    /**
     * 获取上一次的剖切方向
     * @return 方向
     */
    public abstract int getLastTool();

    /**
     * 根据轴向启动剖面
     * @param dir 剖面轴向
     * @param context SurfaceView上下文
     */
    public abstract void start(int dir, Context context);

    /**
     * Getter and setter for a stored visibility flag held by the subclass, separate from the
     * section plane visibility below.
     */
    public abstract boolean getLastState();
    public abstract void setLastState(boolean visible);

    /**
     * 获取剖切平面显示状态
     * @return 可见为true 不可见为false
     */
    public abstract boolean isSimPlaneVisible();

    /**
     * 切换剖切平面可见状态
     */
    public abstract void toggleSimPlaneVisible();
}
