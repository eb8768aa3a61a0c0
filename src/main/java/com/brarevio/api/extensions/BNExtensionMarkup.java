package com.brarevio.api.extensions;

import android.content.Context;

import com.brarevio.api.IBNTransactionTracker;

/**
 * 批注模式组件
 */
public abstract class BNExtensionMarkup extends BNExtension implements IBNInteractiveExtension {

    /**
     * The k* tool codes run from 0 to 5. start takes one of them as tool, and getLastTool reports
     * the most recent one.
     */
    public static final String Type = "brarevio_Markup";

    /**
     * 批注工具条：自由画笔
     */
    public static final int kFreehand = 0;

    /**
     * 批注工具条：直线
     */
    public static final int kLine = 1;

    /**
     * 批注工具条：长方形
     */
    public static final int kRectangle = 2;

    /**
     * 批注工具条：椭圆
     */
    public static final int kEllipse = 3;

    /**
     * 批注工具条：云词框
     */
    public static final int kCloud = 4;

    /**
     * 批注工具条：文字
     */
    public static final int kText = 5;

    /**
     * Public no-argument constructor that fixes type() to Type. trackUIState here takes an
     * IBNTransactionTracker, not the IBNUIColorTracker used by the walk and zoom extensions. save
     * returns the markup JSON that showMarkups accepts.
     */
    public  BNExtensionMarkup() {
        super(Type);
    }

    /**
     * 显示指定批准列表
     * @param markups 批注数据JSON字符串
     */
    public abstract void showMarkups(String markups);
    /**
     * 开始批注
     * @param context 上下文（Surface）
     * @param tool 批注工具类型 有色笔：四个颜色，自由画笔、直线、长方形；文字；青云框
     */
    public abstract void start(int tool, Context context);

    /**
     * 获取最后一次批注类型
     * @return 类型
     */
    public abstract int getLastTool();

    /**
     * 获取当前颜色
     * @return 32位颜色值
     */
    public abstract int getColor();

    /**
     * 设置批准颜色
     * @param color ARGB32位颜色
     */
    public abstract void setColor(int color);

    /**
     * 是否可撤销（编写状态而非退出状态）
     * @return 可撤销为true 不可撤销为false
     */
    public abstract boolean canUndo();

    /**
     * 是否可重做（编写状态而非退出状态）
     * @return 可重做为true 不可重做为false
     */
    public abstract boolean canRedo();

    /**
     * 执行撤销
     */
    public abstract void undoMarkup();

    /**
     * 执行重做
     */
    public abstract void redoMarkup();

    /**
     * 保存批注
     * @return 返回批注json数据
     */
    public abstract String save();

    /**
     * 移除批注
     */
    public abstract void remove();

    /**
     * 跟踪组件状态和视图模块颜色变化，该方法调用后，当组件内部状态和视图模块颜色变化时，组件会通过tracker通知外部进行颜色更新
     * @param tracker 组件状态改变时UI视图颜色通知回调代理
     */
    public abstract void trackUIState(IBNTransactionTracker tracker);
}
