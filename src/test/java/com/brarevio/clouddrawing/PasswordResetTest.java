/*
 * Drives the password reset page through the UI under Robolectric and checks which password logs
 * in afterwards. openResetAndGetCode switches the login page's method, types the account, opens
 * the reset page, asks for a code and reads it from Core's smsCodes map. commit then fills the
 * code and the same password into both password fields and submits. Each click is followed by
 * AppDriver.idle() so that posted work has run before the page or the HUD is checked. Logins are
 * tried through LoginTest.submit.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Core;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    /** On the login page in password mode: types the account, taps "forget password", gets a code. */
    private static String openResetAndGetCode(Activity main, String account) {
        main.findViewById(R.id.login_method).performClick();
        ((TextView) main.findViewById(R.id.login_input_account_edit)).setText(account);
        main.findViewById(R.id.login_forget_password).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_page_password, AppDriver.page(main));
        main.findViewById(R.id.reset_retrieve_code).performClick();
        AppDriver.idle();
        // The code is looked up by the account exactly as typed. For an e-mail account this key
        // can hold nothing, which is why the first test reads the code under the phone number
        // instead.
        return Core.get().smsCodes.get(account);
    }

    private static void commit(Activity main, String code, String password) {
        ((TextView) main.findViewById(R.id.reset_input_smscode_edit)).setText(code);
        ((TextView) main.findViewById(R.id.reset_input_password_edit)).setText(password);
        ((TextView) main.findViewById(R.id.reset_input_check_password_edit)).setText(password);
        main.findViewById(R.id.reset_password_commit).performClick();
        AppDriver.idle();
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        Activity main = AppDriver.mainScreen();
        // An e-mail account's code goes to the user's phone.
        openResetAndGetCode(main, "lina@example.com");
        // The return value of openResetAndGetCode is ignored. The code is taken from the phone
        // number's entry, because that is where an e-mail account's code is sent.
        commit(main, Core.get().smsCodes.get("13800000002"), "newpass88");
        assertEquals(main.getString(R.string.sharing_operation_success), AppDriver.hud());
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));

        // The old password is now refused with error_password, and the login page stays.
        LoginTest.submit(main, "13800000002", "li123456", true);
        assertEquals(main.getString(R.string.error_password), AppDriver.hud());
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));
        LoginTest.submit(main, "13800000002", "newpass88", true);
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }

    @Test
    public void wrongCodeOrPasswordFormatChangesNothing() {
        Activity main = AppDriver.mainScreen();
        // The code is kept so that later attempts fail only on the password and not on the code.
        String code = openResetAndGetCode(main, "13800000002");
        View page = main.getWindow().getDecorView();
        AppDriver.type(page, R.id.reset_input_smscode_edit, code);
        AppDriver.type(page, R.id.reset_input_password_edit, "newpass88");
        // The confirmation differs from the password by one character. This mismatch is reported
        // by a toast, not by the HUD that the other errors use.
        AppDriver.type(page, R.id.reset_input_check_password_edit, "newpass89");
        AppDriver.click(page, R.id.reset_password_commit);
        assertEquals(main.getString(R.string.error_password_not_equal), ShadowToast.getTextOfLatestToast());
        // commit writes all three fields again, so the mismatch from the previous step does not
        // carry over and only the wrong code fails.
        commit(main, "12345", "newpass88");
        assertEquals(main.getString(R.string.error_verification_code), AppDriver.hud());
        // A new password has 6 to 20 characters with letters and digits.
        commit(main, code, "12345678");
        assertEquals(main.getString(R.string.error_password_format), AppDriver.hud());
        commit(main, code, "abc");
        assertEquals(main.getString(R.string.error_password_format), AppDriver.hud());
        // After every refused attempt the reset page is still shown.
        assertEquals(R.id.navigation_page_password, AppDriver.page(main));

        // Leaving with login_back and logging in with the old password proves that none of the
        // refused attempts changed it.
        main.findViewById(R.id.login_back).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));
        LoginTest.submit(main, "13800000002", "li123456", true);
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }
}
