package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

/**
 * 组织通讯录组件接口定义
 */
public interface IBNComOrganizations extends IBNComponent {

    /**
     * Compile-time constant that Java copies into callers, so changing it requires rebuilding
     * them.
     */
    String TYPE = "organizations";

    /**
     * 组织视图刷新数据
     * @param task 刷新回调
     */
    void refresh(IBNDataRefreshListener task);
    /**
     * Notifies through the same IBNDataRefreshListener type as refresh.
     */
    void trackPickOrganizationChange(IBNDataRefreshListener task);

    /**
     * 设置共享文件查看组织选择时的组织过滤
     * @param filter 组织过滤字符串
     */
    void setFilter(String filter);
    //组织架构筛选
    void setSelectOrganizationName(String organziation);
    /**
     * This method returns nothing despite its get prefix, so results come back only through the
     * listener.
     */
    void getRoleInfo(IBNDataRefreshListener task);
    /**
     * Reads the value passed to setSelectOrganizationName.
     */
    String getSelectOrganizationName();
    /**
     * This filter is separate from setFilter and goes with the contact getters further down.
     */
    void setContactFilter(String filter);

    /**
     * 获取可以展开的组织个数
     * @return 组织机构数量整数
     */
    int getOrganizationCount();

    /**
     * 查询指定展开组织名称
     * @param row 组织索引
     * @return 组织名称字符串
     */
    String getOrganizationName(int row);
    /**
     * Array form of getOrganizationName that returns all names in a single call.
     */
    String[] getOrganizationNames();

    /**
     * 查询指定展开组织的可展开成员个数
     * @param row 组织索引
     * @return 成员数量整数
     */
    int getMemberCount(int row);

    /**
     * 查询指定展开组织指定成员的名称
     * @param group 组织索引
     * @param row 成员索引
     * @return 成员名称
     */
    String getMemberName(int group, int row);

    /**
     * 查询指定展开组织指定成员的头像URI
     * @param group 组织索引
     * @param row 成员索引
     * @return 头像图片URI字符串
     */
    String getMemberAvatar(int group, int row);

    /**
     * 更新通讯录数据，用于获取邀请链接
     * @param task 通知刷新完成
     */
    void generateInviteLink(IBNDataRefreshListener task);

    /**
     * 邀请组织成员
     * @param orgInfo 组织信息字符串
     * @param keywords 关键字字符串
     * @param task 通知刷新完成
     */
    void inviteMembers(String orgInfo, String keywords, IBNDataRefreshListener task);

    /**
     * 获取邀请链接
     * @return 链接字符串
     */
    String getInviteURL();

    /**
     * 获取二维码提示字符串
     * @return 提示字符串
     */
    String getInvitePrompt();

    /**
     * 获取二维码标题字符串
     * @return 提示字符串
     */
    String getInviteTitle();

    /**
     * A display string separate from getInviteTitle.
     */
    String getInviteQRTitle();

    /**
     * 邀请类型列表：通过链接邀请、通过二维码邀请...
     * @return 通过链接邀请、通过二维码邀请
     */
    int getInviteCount();

    /**
     * 邀请类型列表指定项图标
     * @param row 行索引
     * @return 图标ID
     */
    int getInviteImage(int row);

    /**
     * 邀请类型列表指定项图标标题
     * @param row 行索引
     * @return 标题字符串
     */
    String getInviteName(int row);

    /**
     * 运行执行警告框指定项
     * @param row 邀请类型列表项索引
     */
    void runInvite(int row);

    /**
     * These three show views and return nothing, so any outcome must reach the caller through
     * other calls.
     */
    void showPickOrganization();
    void showInviteMember();
    void showInviteContact();

    /**
     * 获取通讯录联系人个数
     * @return 联系人数量整数
     */
    int getContactCount();
    /**
     * The add methods below each append one field of a contact. Clear first when rebuilding the
     * list.
     */
    void clearContactData();
    /**
     * The getters read each field back by row, so call the four add methods in step, once per
     * contact.
     */
    void addContactName(String contactName);
    void addContactPhone(String contactPhone);
    void addContactAvatar(String contactAvatar);
    /**
     * State is supplied as an int but read back by getContactState as a boolean.
     */
    void addContactState(int state);
    String getContactName(int row);
    String getContactPhone(int row);
    String getContactAvatar(int row);
    boolean getContactState(int row);
}
