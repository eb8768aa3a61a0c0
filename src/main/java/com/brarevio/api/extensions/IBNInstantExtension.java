package com.brarevio.api.extensions;

/**
 * 即时一次性任务类型组件
 */
public interface IBNInstantExtension {
    /**
     * 执行操作
     */
    void onExecute();
}
