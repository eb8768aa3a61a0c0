package com.brarevio.api.extensions;

/**
 * 需要交互类型组件
 */
public interface IBNInteractiveExtension {
    /**
     * 事务终止
     */
    void onTerminated();
}
