/*
 * Handles login by dismissing the login page on any login call. It tracks one boolean for the
 * login method, flipped by toggleLoginMethod and read by isSMSMethod. Other account, SMS and
 * password calls return fixed values or do nothing.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComLogin;

class BNComLoginMock implements IBNComLogin {
    private IBNUIPageNavigation mNavigation;

    BNComLoginMock(IBNUIPageNavigation navigation) {
        mNavigation = navigation;
    }

    @Override
    public void setAccountState(boolean isMobile) {
        //nothing
    }

    @Override
    public boolean getAccountState() {
        return false;
    }

    /**
     * Starts true, so isSMSMethod reports true until the first toggle; the first toggle returns
     * false, the second true.
     */
    private boolean mMockMethod = true;
    private boolean mMockReset = true;

    @Override
    public boolean toggleLoginMethod() {
        mMockMethod = !mMockMethod;
        return mMockMethod;
    }

    @Override
    public boolean isSMSMethod() {
        return mMockMethod;
    }

    @Override
    public boolean getSMSCode(String phone, String smsType) {
        // Reports success for any phone and type without sending anything.
        return true;
    }

    @Override
    public void sendSMSCode(String phone) {
        //nothing
    }

    @Override
    public void setForgetAccount(String account) {
        //nothing
    }

    @Override
    public String getForgetAccount() {
        return null;
    }

    @Override
    public void login(String account, String verificationCode) {
        // Account and code are not checked; any call closes the login page through the navigation
        // passed in.
        mNavigation.dismissPage(IBNUIPageNavigation.LOGIN);
    }

    @Override
    public void loginBack() {
        //nothing
    }

    @Override
    public void forgetPassword() {
        //nothing
    }

    @Override
    public void resetPassword(String account, String password, String authCode, boolean isAccountMobile) {
        //nothing
    }

    @Override
    public void logout() {
        //nothing
    }

    @Override
    public void checkAccount(String account) {
        //nothing
    }
}
