package com.brarevio.api.components;

/**
 * 登录组件接口定义
 */
public interface IBNComLogin extends IBNComponent {

    /**
     * Compile-time constant that Java copies into callers, so changing it requires rebuilding
     * them.
     */
    String TYPE = "login";

    /**
     * 尝试登录
     * @param account 账号
     * @param password 密码
     */
    void login(String account, String password);

    /**
     * 登录界面返回
     */
    void loginBack();

    /**
     * 重置密码
     * @param account 账号（手机号或者邮箱）
     * @param password 新密码
     * @param authCode 验证码
     * @param isAccountMobile 输入的账号是否为手机
     */
    void resetPassword(String account, String password, String authCode, boolean isAccountMobile);

    /**
     * 注销登录
     */
    void logout();

    /**
     * 更改登录方式
     * @return true 使用手机方式 false 非手机模式
     */
    boolean toggleLoginMethod();

    /**
     * 设置忘记密码输入的账户
     * @param account 忘记密码时输入的账户（手机或者邮箱）
     */
    void setForgetAccount(String account);

    /**
     * 获取忘记密码输入的账户
     * @return 忘记密码时输入的账户（手机或者邮箱）
     */
    String getForgetAccount();

    /**
     * 检测账户输入（点击登录按钮请求服务器检查）
     * @param account 手机号或者邮箱
     */
    void checkAccount(String account);

    /**
     * 设置账户是否为手机号还是邮箱
     * @param isMobile 是否为手机号
     */
    void setAccountState(boolean isMobile);

    /**
     * 获取账户类型
     * @return 是否为手机号
     */
    boolean getAccountState();

    /**
     * 是否使用手机号码获取验证码
     * @return 是否启用手机号码获取验证码
     */
    boolean isSMSMethod();

    /**
     * 发送短信验证码
     * @param phone 手机号
     */
    void sendSMSCode(String phone);

    /**
     * 忘记密码点击
     */
    void forgetPassword();

    /**
     * Returns a boolean, unlike sendSMSCode, which returns nothing. smsType is a free string, and
     * the implementation decides which values it accepts.
     */
    boolean getSMSCode(String phone, String smsType);
}
