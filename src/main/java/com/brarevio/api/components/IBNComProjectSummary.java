package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 项目总览组件接口定义
 */
public interface IBNComProjectSummary extends IBNComponent {

    /**
     * Interface constant, implicitly static final and copied into callers at compile time, so
     * changing it requires rebuilding them. getSummary returns nothing, and its result is
     * signalled only through the listener.
     */
    String TYPE = "projectd";

    /**
     * 查询列表项目总览摘要信息，用于显示项目总览卡片内容
     * @param task 摘要信息查询服务器回调刷新
     */
    void getSummary(IBNDataRefreshListener task);

    /**
     * 项目名称
     * @return 项目名称字符串
     */
    String getName();

    /**
     * 项目地址信息
     * @return 地址字符串
     */
    String getAddress();

    /**
     * 项目客户名称
     * @return 客户名字字符串
     */
    String getClient();

    /**
     * 项目周期字符串
     * @return 周期字符串
     */
    String getStartEndTime();

    /**
     * 项目建筑高度字符串
     * @return 建筑高度字符串
     */
    String getBuildingHeight();

    /**
     * 项目规模字符串
     * @return 规模字符串
     */
    String getScale();

    /**
     * 项目地块号
     * @return 地块号字符串
     */
    String getParcelNumber();

    /**
     * 项目规划车位字符串
     * @return 车位字符串
     */
    String getPlanParking();

    /**
     * 项目负责人名称
     * @return 负责人名称字符串
     */
    String getManager();

    /**
     * 项目负责人头像URI
     * @return 头像URI图片
     */
    String getManagerAvatar();

    /**
     * 项目所属组织名称
     * @return 组织名称字符串
     */
    String getGroup();

    /**
     * 项目状态字符串
     * @return 包括进行中、已完成状态
     */
    String getStatus();

    /**
     * 项目最新更新时间
     * @return 时间字符串
     */
    String getUpdateTime();

    /**
     * 项目缩略图URI
     * @return 图片URI
     */
    String getThumbnail();
}
