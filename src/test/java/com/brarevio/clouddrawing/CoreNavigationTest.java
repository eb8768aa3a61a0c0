/*
 * Drives the main activity through AppDriver to check how back and up close pages that the core
 * opens over the app's own navigation. The first test checks that the HUD message clears after two
 * seconds, then closes the password page once by back and once by up. The second test stacks a
 * summary and a password page over the projects page. It checks that each back closes exactly one
 * page, and that the last back finishes the activity.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.api.components.IBNComLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreNavigationTest {
    /**
     * Taps the login page's forgotten-password link and asserts that the password page is current;
     * the first test uses it twice to reopen that page after each close.
     */
    private static void forgetPassword(Activity main) {
        main.findViewById(R.id.login_forget_password).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_page_password, AppDriver.page(main));
    }

    @Test
    public void coreMessagesShowAndBackOrUpCloseTheCorePage() {
        Activity main = AppDriver.mainScreen();
        assertNull(AppDriver.hud());
        LoginTest.submit(main, "", "", true);
        assertEquals(main.getString(R.string.error_account_empty), AppDriver.hud());
        AppDriver.idle(2000);
        assertNull(AppDriver.hud()); // the HUD goes after two seconds

        main.findViewById(R.id.login_method).performClick();
        forgetPassword(main);
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));
        forgetPassword(main);
        // onSupportNavigateUp must return true, meaning the up press was handled, before the page
        // is checked.
        assertTrue(((BNMainActivity) main).onSupportNavigateUp());
        AppDriver.idle();
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));

        // No core page is left: the activity's own back runs, which the login page swallows.
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backClosesCorePagesOneByOneThenLeavesTheApp() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        com.brarevio.api.IBNNativeApp app = BNApplication.getApp().getNative();
        IBNComGlobalNavigation nav = (IBNComGlobalNavigation) app.getComponent("nav");
        nav.onSelectItemAgain(0);
        nav.onSelectItemAgain(0); // the summary is stacked once
        AppDriver.idle();
        ((IBNComLogin) app.getComponent("login")).forgetPassword();
        AppDriver.idle();
        assertEquals(R.id.navigation_page_password, AppDriver.page(main));

        // The first back closes the password page only, uncovering the summary stacked below it.
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_project_summary, AppDriver.page(main));
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
        assertFalse(main.isFinishing());
        // With only the projects page left, this third back is the one that finishes the activity.
        main.onBackPressed();
        AppDriver.idle();
        assertTrue(main.isFinishing());
    }
}
