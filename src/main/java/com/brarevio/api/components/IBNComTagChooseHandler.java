package com.brarevio.api.components;

/**
 * PM-工具条-选择标签选择处理接口定义
 */
public class IBNComTagChooseHandler {

    /**
     * 选择指定标签项目
     * @param row 标签列表项索引
     */
    public void selectTag(int row) {}
    /**
     * Empty default body, like selectTag, so subclasses override only what they need.
     */
    public void saveTagChoices() {}
}
