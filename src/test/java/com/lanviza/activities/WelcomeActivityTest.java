package com.lanviza.activities;

import static com.lanviza.LanvizaTestSupport.startServer;
import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.TextView;

import com.evnonex.app.ui.SplashScreenActivity;
import com.lanviza.AppInfo;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testplatform.TestPlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private TestPlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static WelcomeActivity launch(Intent intent) {
        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void addAccount(String email) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(email, "com.google"));
    }

    @Test
    public void firstLaunchShowsNoticeThenApp() throws Exception {
        WelcomeActivity activity = launch(new Intent());
        assertTrue(message(dialog()).contains("used for testing purposes only"));

        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the platform holds no newer build and this one has not expired: nothing else opens
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowAlertDialog.reset();
        WelcomeActivity again = launch(new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneAccountSignsInTester() throws Exception {
        addAccount("Tester@example.com");
        WelcomeActivity activity = launch(new Intent());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(activity::isFinishing);
        assertEquals(7, AppInfo.getTesterId());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTesterGetsFailureDialog() throws Exception {
        addAccount("stranger@example.com");
        WelcomeActivity activity = launch(new Intent());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "Continue".contentEquals(dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        assertEquals(-1, AppInfo.getTesterId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noLeavesAppClosed() throws Exception {
        WelcomeActivity activity = launch(new Intent());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        waitFor(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The next screen that the launch started: WelcomeActivity anew, with the expiry notice. */
    private static WelcomeActivity expiryNoticeAfter(WelcomeActivity launched) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(launched).getNextStartedActivity()) != null);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].hasExtra("expire"));
        return Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup().get();
    }

    @Test
    public void buildExpiredOnThePlatformEndsEachLaunchInTheNotice() throws Exception {
        server.builds.put(server.buildId, new TestPlatformServer.Build("1.0", LocalDate.now()));
        WelcomeActivity notice = expiryNoticeAfter(launch(new Intent()));
        assertEquals("This build has expired. Please ask for a newer build.", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(notice::isFinishing);

        // launched again, past the privacy notice this time
        WelcomeActivity again = launch(new Intent());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        expiryNoticeAfter(again);
        assertTrue(message(dialog()).startsWith("This build has expired."));
        waitFor(() -> true);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
