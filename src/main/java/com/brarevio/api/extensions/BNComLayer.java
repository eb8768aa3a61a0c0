package com.brarevio.api.extensions;

/**
 * 图层组件接口
 */
public abstract class BNComLayer extends BNExtension {

    /**
     * Mixed case matters, because String comparison is case-sensitive and type() returns this
     * value exactly.
     */
    public static final String Type = "bn_Layer";

    /**
     * Protected, so only subclasses construct it, and every one of them reports this Type. Colors
     * are 32-bit ints.
     */
    protected BNComLayer() {
        super(Type);
    }

    /**
     * 获取所有图层的总数
     * @return 总数整数
     */
    public abstract int getCount();

    /**
     * 获取某个图层的名称
     * @param index 图层索引整数
     * @return 图层名称字符串
     */
    public abstract String getLabelAt(int index);

    /**
     * 获取某个图层的颜色（如果可见）
     * @param index 图层索引整数
     * @return 返回整数32位RGBA颜色值
     */
    public abstract int getVisibleColorAt(int index);

    /**
     * 获取全部图层隐藏的颜色
     * @return 返回整数32位RGBA颜色值
     */
    public abstract int getAllHiddenColor();

    /**
     * 选中某个图层，根据选中效果改变颜色
     * @param index 图层索引
     * @param task 选中后刷新摄像机回调
     */
    public abstract void select(int index, Runnable task);

    /**
     * 切换图层中某个的可见状态，根据颜色是否为灰色判断可见状态
     * @param index 图层索引
     * @param task 切换可见状态后刷新摄像机回调
     */
    public abstract void toggleVisibility(int index, Runnable task);

    /**
     * 切换全部图层可见状态，根据图层0灰色判断图层可见状态
     * @param task 切换可见状态后刷新摄像机回调
     */
    public abstract void toggleAll(Runnable task);
}
