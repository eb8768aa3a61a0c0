/*
 * Priority choices as plain and styled label arrays with a default index; select does nothing
 * here.
 */
package com.brarevio.api.components;

import android.text.SpannableString;

/**
 * PM-工具条-选择等级选择处理接口定义
 */
public class IBNComPriorityChooseHandler {

    public String[] prioritys;
    public SpannableString[] prioritySpans;
    public int defaultIndex;

    /**
     * 选中指定等级
     * @param index 选中等级索引
     */
    public void select(int index) {}
}
