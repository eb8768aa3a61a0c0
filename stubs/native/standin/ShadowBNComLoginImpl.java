package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComLoginImpl;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's login: accounts of the seed, SMS codes, password reset. */
@Implements(BNComLoginImpl.class)
public class ShadowBNComLoginImpl {
    private String mForgetAccount = "";
    private boolean mAccountState;

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    /** An account is a mainland mobile number. */
    static boolean isPhone(String account) {
        return account != null && account.matches("1[3-9]\\d{9}");
    }

    /** An account may also be an e-mail address. */
    static boolean isEmail(String account) {
        return account != null && account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The account's user, or null after showing why there is none; SMS accounts are phones only. */
    private static JSONObject account(Core core, String account, boolean phoneOnly) {
        if (account == null || account.isEmpty()) {
            core.hud(IBNErrorCodes.ACCOUNT_EMPTY);
            return null;
        }
        if (!isPhone(account) && (phoneOnly || !isEmail(account))) {
            core.hud(IBNErrorCodes.FORMAT_ERROR);
            return null;
        }
        JSONObject user = core.findUser(account);
        if (user == null) {
            core.hud(IBNErrorCodes.ACCOUNT_NOTEXIST);
        }
        return user;
    }

    @Implementation
    protected void nativeLogin(String account, String password, boolean loginMethod) {
        Core core = Core.get();
        JSONObject user = account(core, account, loginMethod);
        if (user == null) {
            return;
        }
        if (loginMethod) {
            String code = core.smsCodes.get(account);
            if (password == null || password.isEmpty() || code == null) {
                core.hud(IBNErrorCodes.SMS_CODE_INVALID);
                return;
            }
            if (!code.equals(password)) {
                core.hud(IBNErrorCodes.VERIFICATION_CODE_ERROR);
                return;
            }
            core.smsCodes.remove(account);
        } else {
            if (password == null || password.isEmpty()) {
                core.hud(IBNErrorCodes.PASSWORD_EMPTY);
                return;
            }
            if (!user.optString("password").equals(password)) {
                core.hud(IBNErrorCodes.PASSWORD_ERROR);
                return;
            }
        }
        core.user = user;
        core.dismissPage(IBNUIPageNavigation.LOGIN);
        core.showPage(IBNUIPageNavigation.PROJECT_LIST, 0);
    }

    @Implementation
    protected void nativeLogout() {
        Core core = Core.get();
        core.user = null;
        core.showPage(IBNUIPageNavigation.LOGIN, 0);
    }

    @Implementation
    protected void nativeLoginBack() {
        Core.get().dismissPage(IBNUIPageNavigation.PASSWORD_RESET);
    }

    @Implementation
    protected void nativeForgetPassword() {
        Core.get().showPage(IBNUIPageNavigation.PASSWORD_RESET, 0);
    }

    @Implementation
    protected void nativeSetForgetAccount(String account) {
        mForgetAccount = account == null ? "" : account;
    }

    @Implementation
    protected String nativeGetForgetAccount() {
        return mForgetAccount;
    }

    @Implementation
    protected void nativeCheckAccount(String account) {
        mAccountState = account(Core.get(), account, false) != null;
    }

    @Implementation
    protected boolean nativeGetAccountState() {
        return mAccountState;
    }

    @Implementation
    protected void nativeSetAccountState(boolean state) {
        mAccountState = state;
    }

    @Implementation
    protected void nativeResetPassword(String account, String password, String smsCode, boolean resetWisdomPassword) {
        Core core = Core.get();
        JSONObject user = account(core, account, false);
        if (user == null) {
            return;
        }
        String phone = user.optString("phone");
        String code = core.smsCodes.get(phone);
        if (code == null || !code.equals(smsCode)) {
            core.hud(IBNErrorCodes.VERIFICATION_CODE_ERROR);
            return;
        }
        if (password == null || password.isEmpty()) {
            core.hud(IBNErrorCodes.PASSWORD_EMPTY);
            return;
        }
        if (!password.matches("(?=.*[A-Za-z])(?=.*\\d).{6,20}")) {
            core.hud(IBNErrorCodes.PASSWORD_FORMAT_ERROR);
            return;
        }
        try {
            user.put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        core.smsCodes.remove(phone);
        core.hud(IBNErrorCodes.SI_Operation_Success);
        core.dismissPage(IBNUIPageNavigation.PASSWORD_RESET);
    }

    @Implementation
    protected boolean nativeGetSMSCode(String account, String typedCode) {
        Core core = Core.get();
        if (!isPhone(account)) {
            core.hud(IBNErrorCodes.PhoneNumberInvalid);
            return false;
        }
        if (core.findUser(account) == null) {
            core.hud(IBNErrorCodes.MOBILE_UNREGISTERED_UNBOUND);
            return false;
        }
        core.sendSMS(account);
        return true;
    }

    /** A reset's code goes to the phone of the account's user. */
    @Implementation
    protected void nativeSendSMSCode(String account) {
        Core core = Core.get();
        JSONObject user = account(core, account, false);
        if (user != null) {
            core.sendSMS(user.optString("phone"));
        }
    }
}
