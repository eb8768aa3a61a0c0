package com.brarevio.api.components;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 分享动态组件接口定义
 */
public interface IBNComShareActivity extends IBNComponent {

    /**
     * Compile-time constant copied into callers; changing it requires rebuilding them.
     */
    String TYPE = "shareActivity";

    /**
     * 获取动态显示模块项目个数
     * @return 项目个数
     */
    int getCount();

    /**
     * 分享动态数据获取
     * @param task 回调通知刷新完成
     */
    void getActivity(IBNDataRefreshListener task);

    /**
     * 查询指定项的头像URI
     * @param row 分享动态列表索引
     * @return 详情显示URI字符串
     */
    String getAvatar(int row);

    /**
     * 查询指定项的显示内容
     * @param row 分享动态列表索引
     * @return 详情显示内容字符串
     */
    SpannableString getContent(int row);

    /**
     * 查询指定项的事件时间
     * @param row 分享动态列表索引
     * @return 详情显示时间字符串
     */
    String getTime(int row);
}
