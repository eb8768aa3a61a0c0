package com.brarevio.api.components;

import android.app.Activity;

/**
 * 查看外部应用关联文件组件接口定义
 */
public interface IBNComOutsideAppAssist {
    /**
     * .band文件查看界面中，用于查看外部应用工具条
     * @param context 上下文
     */
    void view(Activity context);

    /**
     * 获取.band文件路径
     * @return .band文件文件路径
     */
    String getPath();

    /**
     * 获取.band文件名称
     * @return .band文件名称
     */
    String getName();
}
