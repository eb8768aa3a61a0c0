package com.brarevio.api.components;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 问题列表组件接口定义
 */
public interface IBNComIssues extends IBNComponent {

    /**
     * Interface fields are implicitly public static final, so this string is a compile-time
     * constant. Java copies it into every caller, so any change needs those callers recompiled.
     */
    String TYPE = "issues";

    /**
     * 问题组件打开过滤模式
     * @param showOnlyCurrentDocument true 问题集中仅显示当前打开文件（默认），false 问题集中显示全部文件
     */
    void showOnlyCurrentDocument(boolean showOnlyCurrentDocument);

    /**
     * 问题列表刷新数据
     * @param task IBNDataRefreshListener完成回调
     */
    void refresh(IBNDataRefreshListener task);
    /**
     * Completion is reported through the same IBNDataRefreshListener type that refresh uses.
     */
    void create(IBNDataRefreshListener task);
    /**
     * Row indices taken by the getters below refer to the list whose size getCount reports.
     */
    void loadMore(IBNDataRefreshListener task);
    /**
     * Unlike create, this takes no listener and gives the caller no completion callback.
     */
    void createIssue();

    /**
     * 获取模块名称
     * @return 当前模块名称字符串
     */
    String getModuleName();

    /**
     * 获取问题列表总数
     * @return 根据当前文件类型和名称过滤的结果
     */
    int getCount();

    /**
     * 查询问题列表指定问题阶段状态，显示在列表右上角
     * @param row 问题列表项索引
     * @return 阶段状态
     */
    SpannableString getStageState(int row);

    /**
     * 查询问题列表指定项标题
     * @param row 问题列表项索引
     * @return 标题字符串
     */
    SpannableString getDescription(int row);

    /**
     * 获取问题列表指定项创建者
     * @param row 问题列表项索引
     * @return 用户名称字符串（设置了备注名，则返回备注名）
     */
    String getCreatorName(int row);

    /**
     * 获取问题列表指定项创建者头像图片URI
     * @param row 问题列表项索引
     * @return 用户头像图片URI字符串
     */
    String getCreatorAvatar(int row);

    /**
     * 获取问题列表指定项评论数量，不同评论样式区别
     * @param row 问题列表项索引
     * @return 评论数整数
     */
    int getCommentCount(int row);

    /**
     * 获取问题列表指定项创建时间
     * @param row 问题列表项索引
     * @return 时间字符串
     */
    String getCreatedTime(int row);

    /**
     * 获取问题列表指定项到期时间
     * @param row 问题列表项索引
     * @return 时间字符串
     */
    String getExpiredTime(int row);

    /**
     * 获取问题列表指定项视点
     * @param row 问题列表项索引
     * @return 视点JSON字符串
     */
    String getViewPoint(int row);

    /**
     * 获取问题列表指定项执行人
     * @param row 问题列表项索引
     * @return 执行人名称字符串
     */
    String getExecutor(int row);

    /**
     * 获取问题列表指定项标注
     * @param row 问题列表项索引
     * @return 标注的文档截图URI字符串
     */
    String getMarkups(int row);

    /**
     * 获取问题列表指定项附件列表
     * @param row 问题列表项索引
     * @return 附件文档文件URI字符串数组
     */
    String[] getAttachedItems(int row);

    /**
     * 打开指定问题查看
     * @param row 问题列表项索引
     */
    void open(int row);
    /**
     * Takes a group index and a child index within that group, unlike the single row index used
     * elsewhere.
     */
    void showImagePage(int groupIndex, int childIndex);
}
