/*
 * Robolectric tests of the app's start: the splash waits out a delay and then shows a consent
 * dialog unless consent was given before. Agreeing stores the "isFirst" preference as 0 and starts
 * BNMainActivity, while disagreeing finishes the splash. Each test launches through AppDriver and
 * advances the clock by 2000 ms so the splash's delay passes before it inspects dialogs or started
 * activities. The last test opens the dialog's agreement links one by one and returns from each
 * page to the splash.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.brarevio.sdk.utils.BNPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launcher, splash, consent, agree: the main screen shows the login page that the core asks for. */
    @Test
    public void launcherLeadsToLoginPage() {
        // Robolectric creates the application class named in the manifest, so this checks that the
        // app's own BNApplication is in place before any screen runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BNApplication);
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof BNSplashActivity);

        // The consent dialog only appears once the splash's delay has passed, so the clock is
        // advanced before the dialog is looked up.
        AppDriver.idle(2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Activity main = AppDriver.next(splash);

        assertTrue(main instanceof BNMainActivity);
        // The nav host's current destination must be the login page, not merely some fragment that
        // holds a login field.
        assertEquals(R.id.navigation_page_login,
                Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertNotNull(main.findViewById(R.id.login_input_account_edit));
    }

    @Test
    public void consentIsAskedUntilAgreed() {
        // Disagree: the splash ends, nothing is started or stored.
        Activity splash = AppDriver.launch();
        // Each launch needs the same clock advance; without it, the latest dialog would still be
        // the earlier one or none at all.
        AppDriver.idle(2000);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.disagree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // With a default of 1, a result of 1 shows that disagreeing did not store the 0 that
        // agreeing writes.
        assertEquals(1, BNPreferenceHelper.getInstance(splash).getInt("isFirst", 1));

        // Next launch asks again; agree stores the flag.
        splash = AppDriver.launch();
        AppDriver.idle(2000);
        consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.agree).performClick();
        // Agreeing writes 0 under "isFirst", and the next launch reads that value to skip the
        // dialog.
        assertEquals(0, BNPreferenceHelper.getInstance(splash).getInt("isFirst", 1));
        assertEquals(BNMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The launch after that goes straight to the main screen.
        Dialog before = ShadowDialog.getLatestDialog();
        splash = AppDriver.launch();
        AppDriver.idle(2000);
        // The latest dialog is unchanged, so the third launch showed no new consent dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(BNMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Back within the splash's delay: no consent shows and nothing starts. */
    @Test
    public void splashLeftWithinTheDelayStartsNothing() {
        // setup() takes the splash through create, start and resume, so its delayed work is
        // already scheduled when back is pressed.
        ActivityController<BNSplashActivity> splash = Robolectric.buildActivity(BNSplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The clock passes the splash's delay only after destroy, so anything it still had pending
        // would run now and show up in the assertions below.
        AppDriver.idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** The consent's four titles open the agreement page with the right title and URL. */
    @Test
    public void consentTitlesOpenAgreementPages() {
        Activity splash = AppDriver.launch();
        AppDriver.idle(2000);
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        // The spans are collected over the whole tip text; exactly four are expected, one for each
        // agreement title.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
        assertEquals(4, links.length);

        int agreements = 0;
        for (ClickableSpan link : links) {
            link.onClick(tips);
            Activity page = AppDriver.next(splash);
            // The USER_AGREEMENT extra tells the two kinds apart: "userAgreement" selects the
            // service agreement, and any other value is checked against the privacy policy's title
            // and URL.
            boolean service = "userAgreement".equals(page.getIntent().getStringExtra(BNUserAgreementActivity.USER_AGREEMENT));
            agreements += service ? 1 : 0;
            TextView title = page.findViewById(R.id.title_bar_name);
            assertEquals(page.getString(service ? R.string.title_user_agreement : R.string.title_privacy_policy),
                    title.getText().toString());
            assertEquals(page.getString(service ? R.string.platform_service_agreement_url : R.string.platform_privacy_policy_url),
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.privacy_policy_web_view)).getLastLoadedUrl());
            page.findViewById(R.id.title_bar_back).performClick();
            assertTrue(page.isFinishing());
        }
        // Two of the four links must open the service agreement, so the other two open the privacy
        // policy.
        assertEquals(2, agreements);
        // The agreement pages open over the splash without ending it, so consent can still be
        // given afterwards.
        assertFalse(splash.isFinishing());
    }
}
