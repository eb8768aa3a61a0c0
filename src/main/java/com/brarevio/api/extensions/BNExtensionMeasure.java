/*
 * Abstract measuring extension that selects one of three measure types, reacts to an OK button
 * press, and reports through a callback whether submitting is enabled.
 */
package com.brarevio.api.extensions;

/**
 * 测量组件接口
 */
public abstract class BNExtensionMeasure extends BNExtension implements IBNInteractiveExtension {

    public static final String Type = "brarevio_Measure";

    /**
     * 测量距离
     */
    public static final int kMeasureDistance = 0;
    /**
     * 测量角度
     */
    public static final int kMeasureAngle = 1;
    /**
     * 测量面积
     */
    public static final int kMeasureArea = 2;

    public BNExtensionMeasure() {
        super(Type);
    }

    /**
     * 查询当前测量的类型
     * @return 类型
     */
    public abstract int measureType();

    /**
     * 设置当前测量的类型（点击重新测量按钮时调用）
     * @param type 类型
     */
    public abstract void setMeasureType(int type);

    public abstract void onOkButtonClicked();

    public abstract void setOnSubmitEnabled(IOnSubmitEnabled e);
    /**
     * A subclass calls this to tell the UI whether the submit control should be enabled.
     */
    public interface IOnSubmitEnabled {
        void onSubmitEnabled(boolean enabled);
    }
}
