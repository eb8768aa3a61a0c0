package com.brarevio.api.components;

/**
 * PM-工具条-选择成员选择处理接口定义
 */
public class IBNComMemberChooseHandler {

    /**
     * 保存选择结果
     */
    public void save() {}
}
