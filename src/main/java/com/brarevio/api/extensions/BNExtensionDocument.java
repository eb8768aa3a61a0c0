package com.brarevio.api.extensions;

/**
 * 文档版本选择组件接口
 */
public abstract class BNExtensionDocument extends BNExtension {

    /**
     * Returned unchanged by type() for every subclass.
     */
    public static final String Type = "brarevio_documentInfo";

    /**
     * Protected, so only subclasses construct it. Version indices refer to getVersions().
     */
    protected BNExtensionDocument() {
        super(Type);
    }

    /**
     * 获取标题
     * @return 标题字符串
     */
    public abstract String getName();

    /**
     * 获取所有版本
     * @return 版本字符串数组
     */
    public abstract String[] getVersions();

    /**
     * 获取当前选择的版本索引
     * @return 版本索引
     */
    public abstract int getSelectedIndex();

    /**
     * 选择某个版本
     * @param index 版本索引
     */
    public abstract void selectVersion(int index);
}
