/*
 * Drives the login page of the main activity under Robolectric, with AppDriver opening the screen,
 * signing in, waiting, and reading the navigation page now shown and the message on display.
 * submit and requestCode are the building blocks of the tests. submit fills the account and secret
 * fields, sets the privacy box and taps login. requestCode taps "get code" and returns the code
 * that Core's smsCodes map holds for the phone. The tests check that a good password or SMS code
 * reaches the projects page and that an unticked box first raises a privacy dialog. They also
 * check that each failure shows its error string while the login page stays, and that the privacy
 * tips' links open the agreement page.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import standin.Core;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** Types the account and the code or password, ticks the privacy box as asked, taps login. */
    static void submit(Activity main, String account, String secret, boolean agreed) {
        ((TextView) main.findViewById(R.id.login_input_account_edit)).setText(account);
        ((TextView) main.findViewById(R.id.login_input_password_edit)).setText(secret);
        ((CheckBox) main.findViewById(R.id.check_box_privacy)).setChecked(agreed);
        // All three fields are set before the tap, and idle runs afterwards so that the caller's
        // assertions see the page or message the tap produced.
        main.findViewById(R.id.login_go).performClick();
        AppDriver.idle();
    }

    /** Types the phone and taps "get code"; returns the code the SMS gateway sent, or null. */
    static String requestCode(Activity main, String phone) {
        ((TextView) main.findViewById(R.id.login_input_account_edit)).setText(phone);
        main.findViewById(R.id.login_retrieve_code).performClick();
        AppDriver.idle();
        // A null result means no code was recorded for this phone, which the failure test expects
        // for an unregistered number.
        return Core.get().smsCodes.get(phone);
    }

    @Test
    public void passwordLoginShowsProjects() {
        // signIn runs the whole password flow, and page returns the id of the navigation
        // destination now showing.
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }

    @Test
    public void smsCodeLoginShowsProjects() {
        Activity main = AppDriver.mainScreen();
        String code = requestCode(main, "13800000002");
        assertFalse(main.findViewById(R.id.login_retrieve_code).isClickable()); // the countdown runs
        // The page opens in SMS mode, so the fetched code goes in the secret field. The other
        // tests tap login_method to reach password mode.
        submit(main, "13800000002", code, true);
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }

    @Test
    public void untickedPrivacyAsksFirstAndAgreeLogsIn() {
        Activity main = AppDriver.mainScreen();
        // login_method switches to password mode, so "wang1234" is taken as a password.
        main.findViewById(R.id.login_method).performClick();
        submit(main, "13800000003", "wang1234", false);
        // With the box unticked, login does not go ahead. The latest dialog is the privacy prompt,
        // and the page is still the login page.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));

        // Agree both closes the dialog and completes the pending login without a second tap on
        // login_go.
        privacy.findViewById(R.id.agree).performClick();
        AppDriver.idle();
        assertFalse(privacy.isShowing());
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }

    @Test
    public void failuresShowTheCoreMessageAndKeepTheLoginPage() {
        Activity main = AppDriver.mainScreen();
        // SMS mode: a code for an unknown phone is not sent; no code, or a wrong one, does not log in.
        assertNull(requestCode(main, "13900000000"));
        assertEquals(main.getString(R.string.error_mobile_unregistered_unbound), AppDriver.hud());
        // An empty code gets error_SMS_code_invalid. A wrong code after a real request gets a
        // different error, error_verification_code.
        submit(main, "13800000001", "", true);
        assertEquals(main.getString(R.string.error_SMS_code_invalid), AppDriver.hud());
        requestCode(main, "13800000001");
        submit(main, "13800000001", "12345", true); // codes have six digits
        assertEquals(main.getString(R.string.error_verification_code), AppDriver.hud());
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));

        // Password mode: empty account, unknown account, wrong password.
        main.findViewById(R.id.login_method).performClick();
        // After the switch, the same submit helper is reused, with the secret field now holding a
        // password.
        submit(main, "", "zhang123", true);
        assertEquals(main.getString(R.string.error_account_empty), AppDriver.hud());
        submit(main, "13900000000", "zhang123", true);
        assertEquals(main.getString(R.string.error_account_not_exist), AppDriver.hud());
        submit(main, "13800000001", "li123456", true);
        assertEquals(main.getString(R.string.error_password), AppDriver.hud());
        // An account is a phone or an e-mail address.
        submit(main, "nobody@example.com", "zhang123", true);
        assertEquals(main.getString(R.string.error_account_not_exist), AppDriver.hud());
        // "zhang" is neither a phone number nor an e-mail address, so it fails with the format
        // error rather than the not-exist error the unknown e-mail got.
        submit(main, "zhang", "zhang123", true);
        assertEquals(main.getString(R.string.error_account_format), AppDriver.hud());
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));
        // None of the failed attempts left a user set in Core.
        assertNull(Core.get().user);
        // An e-mail account with the right password reaches projects, so e-mail addresses are
        // accepted as accounts, not only phone numbers.
        submit(main, "zhangwei@example.com", "zhang123", true);
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }

    @Test
    public void agreementLinksOpenTheAgreementPage() {
        Activity main = AppDriver.mainScreen();
        TextView tips = main.findViewById(R.id.login_check_privacy_tips);
        Set<String> titles = new HashSet<>();
        // Each ClickableSpan in the tips text is clicked directly with the TextView as its widget,
        // as a tap on that link would be.
        for (ClickableSpan link : ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)) {
            link.onClick(tips);
            // Peeking reads the started intent without consuming it, before AppDriver.next brings
            // up the page that was opened.
            Intent intent = shadowOf(main).peekNextStartedActivity();
            assertEquals(BNUserAgreementActivity.class.getName(), intent.getComponent().getClassName());
            Activity page = AppDriver.next(main);
            titles.add(((TextView) page.findViewById(R.id.title_bar_name)).getText().toString());
        }
        // Comparing sets checks that both titles appear and no others, whatever order the links
        // come in.
        Set<String> expected = new HashSet<>();
        expected.add(main.getString(R.string.title_user_agreement));
        expected.add(main.getString(R.string.title_privacy_policy));
        assertEquals(expected, titles);
    }
}
