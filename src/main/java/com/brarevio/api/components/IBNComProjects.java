package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 项目列表组件接口定义
 */
public interface IBNComProjects extends IBNComponent {

    /**
     * Implicitly public static final and copied into callers at compile time. Row getters take a
     * project index. getExpiredIcon, despite its expiry-check wording, returns a resource ID, as
     * getModuleImage does, not a flag.
     */
    String TYPE = "projects";

    /**
     * 获取项目个数
     * @return 项目数量
     */
    int getCount();

    /**
     * 项目列表刷新
     * @param task IBNDataRefreshListener完成回调
     */
    void refresh(IBNDataRefreshListener task);

    /**
     * 项目指定项的缩略图
     * @param row 项目索引
     * @return 缩略图URI
     */
    String getThumbnail(int row);

    /**
     * 项目指定项的名称
     * @param row 项目索引
     * @return 标题字符串
     */
    String getName(int row);

    /**
     * 项目指定项的面积
     * @param row 项目索引
     * @return 面积字符串
     */
    String getArea(int row);

    /**
     * 项目指定项负责人名称
     * @param row 项目索引
     * @return 负责人名称字符串
     */
    String getManager(int row);

    /**
     * 询项目指定项负责人头像
     * @param row 项目索引
     * @return 负责人头像URI
     */
    String getManagerAvatar(int row);

    /**
     * 获取项目指定项最后更新时间
     * @param row 项目索引
     * @return 时间字符串
     */
    String getLastUpdateTime(int row);

    /**
     * 指定项目是否过期，显示不同的项目列表项样式
     * @param row 项目索引
     * @return 过期图标资源ID
     */
    int getExpiredIcon(int row);

    /**
     * 打开指定项目
     * @param row 项目列表项索引整数
     */
    void open(int row);

    /**
     * 获取当前选中项目名称
     * @return 项目名称字符串
     */
    String getActiveName();

    /**
     * 获取可选项目子功能模块个数
     * @return 可选项目子功能模块数量整数
     */
    int getModulesCount();

    /**
     * 可选项目子功能模块显示图标
     * @param row 项目子功能模块索引
     * @return 图标资源ID
     */
    int getModuleImage(int row);

    /**
     * 可选项目子功能模块显示图标标题
     * @param row 项目子功能模块索引
     * @return 字符串
     */
    String getModuleName(int row);

    /**
     * 运行指定项目子功能模块
     * @param row 项目子功能模块索引
     */
    void runModule(int row);
}
