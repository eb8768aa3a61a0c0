package com.brarevio.clouddrawing;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone does (BNApplication from the manifest, then the launcher activity)
 * and saves a screenshot of each screen it reaches under target/screens/. Run it with
 * `mvn -q test -Dtest=AppStart`; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() {
        Activity splash = AppDriver.launch();
        AppDriver.screenshot(splash.getWindow().getDecorView(), "1-splash");

        AppDriver.idle(2000);
        Dialog consent = ShadowDialog.getLatestDialog();
        AppDriver.screenshot(consent.getWindow().getDecorView(), "2-consent");

        consent.findViewById(R.id.agree).performClick();
        Activity main = AppDriver.next(splash);
        AppDriver.idle(500);
        AppDriver.screenshot(main.getWindow().getDecorView(), "3-main-login");
    }
}
