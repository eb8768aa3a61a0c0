/*
 * Signs in, opens a project by tapping its name, and switches to the discovery tab, where the
 * user's name and description are checked. The avatar bitmap must have been created from the path
 * Core.avatar gives for the phone. Tapping logout must then lead back to the login page with its
 * login button shown.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Core;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    @Test
    public void myTabShowsTheUserAndLogoutShowsLogin() {
        Activity main = AppDriver.signIn("13800000002", "li123456");
        AppDriver.tapText(main, "滨江花园二期");
        main.findViewById(R.id.navigation_discovery).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_discovery, AppDriver.page(main));
        assertEquals("李娜", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals("结构工程师", ((TextView) main.findViewById(R.id.user_description)).getText().toString());
        // The avatar is the user's picture that the core keeps in the home folder.
        BitmapDrawable avatar = (BitmapDrawable) ((ImageView) main.findViewById(R.id.user_thumbnail)).getDrawable();
        // Robolectric's shadow bitmap records the file path the bitmap was decoded from, and that
        // path is compared with Core's avatar path.
        assertEquals(Core.get().avatar("13800000002"), shadowOf(avatar.getBitmap()).getCreatedFromPath());

        main.findViewById(R.id.logout).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));
        // Checking that login_go is shown confirms the login form itself is visible, not just that
        // the navigation id changed.
        assertTrue(main.findViewById(R.id.login_go).isShown());
    }
}
