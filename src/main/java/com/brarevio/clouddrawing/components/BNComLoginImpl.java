/*
 * Bridges login and password-recovery actions to native code, with each method forwarding its
 * arguments to one native call. The only state that matters in Java is the login-method flag. It
 * starts true, toggleLoginMethod flips it, isSMSMethod reads it, and every login passes it to
 * nativeLogin, so a login uses whichever method was last toggled to.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.components.IBNComLogin;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComLoginImpl extends BNNativeHolder implements IBNComLogin {

    private BNNativeApp mApp;
    /**
     * True by default; isSMSMethod returns it directly, so a fresh instance reports the SMS
     * method.
     */
    private boolean mLoginMethod = true;
    private boolean mPasswordReset = true;

    public BNComLoginImpl(BNNativeApp app) {
        // The static native lookup supplies the handle for BNNativeHolder before mApp is assigned.
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public void login(String account, String password) {
        // The flag is read at call time, so a toggle between two attempts changes the method the
        // next login uses.
        nativeLogin(account, password, mLoginMethod);
    }

    @Override
    public void logout() {
        nativeLogout();
    }

    @Override
    public boolean toggleLoginMethod() {
        // Flips and returns the new value: starting from true, the first call returns false and
        // the second returns true again.
        mLoginMethod = !mLoginMethod;
        return mLoginMethod;
    }

    @Override
    public boolean isSMSMethod() {
        return mLoginMethod;
    }

    @Override
    public void loginBack() {
        nativeLoginBack();
    }

    @Override
    public void forgetPassword() {
        nativeForgetPassword();
    }

    @Override
    public void setForgetAccount(String account) {
        nativeSetForgetAccount(account);
    }

    @Override
    public String getForgetAccount() {
        return nativeGetForgetAccount();
    }

    @Override
    public void checkAccount(String account) {
        nativeCheckAccount(account);
    }

    @Override
    public boolean getAccountState() {
        return nativeGetAccountState();
    }

    @Override
    public void setAccountState(boolean state) {
        nativeSetAccountState(state);
    }

    @Override
    public void resetPassword(String account, String password, String smsCode, boolean resetWisdomPassword) {
        nativeResetPassword(account, password, smsCode, resetWisdomPassword);
    }

    @Override
    public boolean getSMSCode(String account, String typedCode) {
        // Sends the account together with the typed code and returns the native boolean unchanged.
        return nativeGetSMSCode(account, typedCode);
    }

    @Override
    public void sendSMSCode(String account) {
        nativeSendSMSCode(account);
    }

    private static native long nativeGetComponent(Object app);
    private native void nativeLogin(String account, String password, boolean loginMethod);
    private native void nativeLogout();
    private native void nativeLoginBack();
    private native void nativeForgetPassword();
    private native void nativeSetForgetAccount(String account);
    private native String nativeGetForgetAccount();
    private native void nativeCheckAccount(String account);
    private native boolean nativeGetAccountState();
    private native void nativeSetAccountState(boolean state);
    private native void nativeResetPassword(String account, String password, String smsCode, boolean resetWisdomPassword);
    private native boolean nativeGetSMSCode(String account, String typedCode);
    private native void nativeSendSMSCode(String account);
}
