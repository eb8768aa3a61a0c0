package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 成员组件接口定义
 */
public interface IBNComMembers extends IBNComponent {

    /**
     * Compile-time constant that Java copies into callers, so changing it requires rebuilding
     * them.
     */
    String TYPE = "members";

    /**
     * 获取项目成员组的个数
     * @return 分组个数整数
     */
    int getGroupCount();

    /**
     * 获取指定项目成员组的名称
     * @param row 分租索引
     * @return 分组名称字符串
     */
    String getGroupName(int row);

    /**
     * 设置项目成员过滤显示，目前仅需支持项目成员的姓名过滤
     * @param filter 成员姓名过滤条件
     */
    void setFilter(String filter);

    /**
     * 获取指定分组成员个数
     * @return 成员个数整数，考虑过滤
     */
    int getAllMemberCount();

    /**
     * 获取指定分组指定项的姓名
     * @param row 分组索引
     * @return 姓名字符串
     */
    String getMemberName(int row);

    /**
     * 获取指定分组指定项的组织
     * @param row 分组索引
     * @return 组织字符串
     */
    String getMemberOrganization(int row);

    /**
     * 获取指定分组指定项的头像URI
     * @param row 分租索引
     * @return URI
     */
    String getMemberAvatar(int row);

    /**
     * 获取当前成员选择模式
     * @return true 单选 false 多选
     */
    boolean getSingleChoiceMode();

    /**
     * 成员组件刷新数据
     * @param task 刷新回调
     */
    void refresh(IBNDataRefreshListener task);

    /**
     * 获取成员视图分组指定项目的选择状态
     * @param row 成员索引
     * @return true 选择 false 不选择
     */
    boolean isMemberSelected(int row);

    /**
     * 成员分组某行单选操作
     * @param row 成员列表分组项索引
     */
    void toggleMemberSelection(int row);
    /**
     * Resets the state that isMemberSelected reports and toggleMemberSelection changes.
     */
    void resetSelection();
}
