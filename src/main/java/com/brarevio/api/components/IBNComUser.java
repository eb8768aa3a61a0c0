package com.brarevio.api.components;

import android.graphics.drawable.Drawable;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 用户组件接口定义
 */
public interface IBNComUser extends IBNComponent {

    /**
     * Compile-time constant copied into callers. getUserInfo returns nothing and signals
     * completion through its listener.
     */
    String TYPE = "user";

    /**
     * 获取当前用户信息
     * @param task 用户信息获取后通知回调
     */
    void getUserInfo(IBNDataRefreshListener task);

    /**
     * 获取当前用户名称
     * @return 用户名称字符串
     */
    String getName();

    /**
     * 用户手机号
     * @return 用户手机号码字符串
     */
    String getMobile();

    /**
     * 用户邮箱
     * @return 用户邮箱字符串
     */
    String getEmail();

    /**
     * 用户生日
     * @return 用户生日字符串
     */
    String getBirthday();

    /**
     * 性别
     * @return -1 不设置 0 男 1 女
     */
    int getGender();

    /**
     * 简介
     * @return 用户简介
     */
    String getDescription();

    /**
     * 用户头像（从网络缓存获取的图片）
     * @return 图片
     */
    Drawable getAvatar();
}
