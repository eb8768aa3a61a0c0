package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void passwordLoginShowsProjects() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }
}
