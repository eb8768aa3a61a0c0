package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 标签组件接口定义
 */
public interface IBNComTags extends IBNComponent {

    /**
     * Compile-time constant copied into callers; changing it requires rebuilding them.
     */
    String TYPE = "tags";

    /**
     * 标签组件刷新数据
     * @param task 刷新回调
     */
    void refresh(IBNDataRefreshListener task);

    /**
     * 标签项目个数
     * @return 标签数量
     */
    int getTagCount();

    /**
     * 标签指定项的名称
     * @param row 标签列表项索引
     * @return 标签名称字符串
     */
    String getTagName(int row);

    /**
     * 标签指定项的颜色
     * @param row 标签列表项索引
     * @return 标签颜色字符串
     */
    String getTagColor(int row);

    /**
     * 标签指定项目选择状态
     * @param row 标签列表项索引
     * @return true 选中 false 非选中
     */
    boolean isTagSelected(int row);

    /**
     * 勾选或者取消指定项目，多选模式
     * @param row 标签列表项索引
     */
    void toggleTagSelection(int row);

    /**
     * 单选指定项，单选模式
     * @param row 标签列表项索引
     */
    void select(int row);

    /**
     * 保存标签选择（如果需要切换选择状态，则执行切换）
     */
    void save();
    /**
     * Resets the selection state that isTagSelected reports.
     */
    void resetSelection();
}
