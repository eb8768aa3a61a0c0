package com.brarevio.api.extensions;

/**
 * 布局组件接口
 */
public abstract class BNComLayout extends BNExtension {

    /**
     * Passed to BNExtension as the value of type().
     */
    public static final String Type = "bn_layout";

    /**
     * Fixes type() to Type for every subclass.
     */
    public  BNComLayout() {
        super(Type);
    }

    /**
     * 获取布局列表
     * @return 布局名称字符串数组
     */
    public abstract String[] getLayouts();

    /**
     * 获取当前激活布局
     * @return 返回数组项的索引
     */
    public abstract int getActiveItem();

    /**
     * 激活某个布局，重排摄像机视图
     * @param item 布局索引
     */
    public abstract void activate(int item);
}
