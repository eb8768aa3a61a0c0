/*
 * Abstract zoom-rectangle mode: subclasses supply the toggle, the state color and color tracking,
 * and handle termination as an interactive extension.
 */
package com.brarevio.api.extensions;

import com.brarevio.api.IBNUIColorTracker;

/**
 * 框选放大组件接口
 */
public abstract class BNComZoomRect extends BNExtension implements IBNInteractiveExtension {

    /**
     * Passed to the base constructor, so type() on every instance returns this key.
     */
    public static final String Type = "bn_zoom_rect";

    protected BNComZoomRect() {
        super(Type);
    }

    /**
     * 获取状态对应的颜色
     * @return 32位颜色
     */
    public abstract int getStateColor();

    /**
     * 切换模式
     */
    public abstract void toggle();

    /**
     * 跟踪组件状态和视图模块颜色变化，该方法调用后，当组件内部状态和视图模块颜色变化时，组件会通过tracker通知外部进行颜色更新
     * @param tracker 组件状态改变时UI视图颜色通知回调代理
     */
    public abstract void trackUIState(IBNUIColorTracker tracker);

}
