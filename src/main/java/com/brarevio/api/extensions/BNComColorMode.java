package com.brarevio.api.extensions;

import android.content.Context;

/**
 * 模型颜色显示模式组件
 */
public abstract class BNComColorMode extends BNExtension {

    /**
     * Passed to BNExtension, so type() returns exactly this value.
     */
    public static final String Type = "bn_color_mode";

    /**
     * Public, but the class is abstract and is only created through a subclass.
     */
    public  BNComColorMode() {
        super(Type);
    }

    /**
     * 获取模型预览图显示模式的索引
     * @return 索引整数
     */
    public abstract int getMode();

    /**
     * 设置模型预览图显示模式
     * @param index 模式索引
     * @param context 上下文
     */
    public abstract void setMode(int index, Context context);

    /**
     * 恢复到上一次的显示模式
     */
    public abstract void restore();
}
