package com.brarevio.api.extensions;

/**
 * 扩展应用(组件和功能模块)基础类
 */
public abstract class BNExtension {

    /**
     * Final and assigned once in the constructor, so type() never changes for an instance.
     */
    private final String mType;

    /**
     * 构造函数
     * @param type 当前扩展应用的唯一标识(字符串等同于硬编码的类名称字符串)
     */
    public BNExtension(String type) {
        mType = type;
    }

    /**
     * 唯一类型字符串
     * @return 唯一类型字符串
     */
    public final String type() {
        return mType;
    }

    /**
     * 判断当前是否支持此应用
     * @return true支持， false不支持
     */
    public boolean isSupport() {
        // Defaults to supported, and subclasses override it to opt out.
        return true;
    }
}
