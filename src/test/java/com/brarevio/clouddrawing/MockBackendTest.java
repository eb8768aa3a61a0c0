/*
 * Checks that a BNNativeAppMock attached to a signed-in main activity's container puts the login
 * page back, and that its "login" component then returns the app to projects.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brarevio.api.components.IBNComLogin;
import com.brarevio.api.mock.BNNativeAppMock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MockBackendTest {
    @Test
    public void mockShowsLoginAndItsLoginDismissesIt() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        BNNativeAppMock mock = new BNNativeAppMock();
        mock.attachUIView(main.findViewById(R.id.container), (BNMainActivity) main, "zh_CN");
        AppDriver.idle(200);
        assertEquals(R.id.navigation_page_login, AppDriver.page(main));

        ((IBNComLogin) mock.getComponent("login")).login("13900000000", "any");
        AppDriver.idle();
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }
}
