package com.brarevio.api.extensions;

import com.brarevio.api.IBNUIColorTracker;
import com.brarevio.api.IBNUINotificationBool;

/**
 * 模型漫游组件
 */
public abstract class BNComWalk extends BNExtension implements IBNInteractiveExtension {

    /**
     * Mixed case is significant in any string comparison against type().
     */
    public static final String Type = "bn_Walk";

    /**
     * Protected, so only subclasses construct it. Its toggle reports the new state through
     * IBNUINotificationBool.
     */
    protected BNComWalk() {
        super(Type);
    }

    /**
     * 获取状态对应的颜色
     * @return 32位颜色
     */
    public abstract int getStateColor();

    /**
     * 切换漫游状态
     * @param notify 状态切换后的状态通知
     */
    public abstract void toggle(IBNUINotificationBool notify);

    /**
     * 查询视点
     * @return 视点JSON数据字符串
     */
    public abstract String getViewPoint();

    /**
     * 设置视点
     * @param vp 视点JSON数据字符串
     */
    public abstract void setViewPoint(String vp);

    /**
     * 跟踪组件状态和视图模块颜色变化，该方法调用后，当组件内部状态和视图模块颜色变化时，组件会通过tracker通知外部进行颜色更新
     * @param tracker 组件状态改变时UI视图颜色通知回调代理
     */
    public abstract void trackUIState(IBNUIColorTracker tracker);
}
