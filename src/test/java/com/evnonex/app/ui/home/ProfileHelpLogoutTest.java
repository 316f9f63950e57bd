/*
 * Tests HomeActivity's profile and help tabs, the change-password screen opened from the profile
 * menu, and the logout confirmation, each against its own TherapistApiServer. setUp only starts
 * the server, so each test logs in the therapist it needs before building Home. The helpers work
 * by visible text. shownText and click first advance the main looper fifty milliseconds so pending
 * frames and posts run, and then walk the view tree. Assertions check both what the screen shows
 * and the state left on the server or in the session.
 */
package com.evnonex.app.ui.home;

import static com.evnonex.app.AppTestSupport.context;
import static com.evnonex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.MyApplication;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.job.HelpJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.login.LoginActivity;
import com.evnonex.app.ui.profile.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import therapistapi.TherapistApiServer;

/** The Profile and Help tabs of HomeActivity, change password from the profile menu, and logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHelpLogoutTest {
    private TherapistApiServer server;

    @Before
    public void setUp() {
        // No login here, because the profile tests need different therapists; each test logs in
        // the one it needs.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Texts of the shown TextViews under the view, after letting a frame run. */
    static String shownText(View view) {
        // Fifty milliseconds of main-looper time lets queued layout and posted updates run;
        // waitFor callers rely on this because they call the method repeatedly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StringBuilder text = new StringBuilder();
        for (TextView shown : AppTestSupport.shownViews(view, TextView.class)) {
            // Each text is followed by a newline, so the result prints readably as an assertion
            // message.
            text.append(shown.getText()).append('\n');
        }
        return text.toString();
    }

    /** Clicks the shown view whose text (or whose child's text) is the given one. */
    static void click(View root, String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View found = find(root, label);
        // Fails with the missing label in the message instead of a NullPointerException on
        // performClick.
        assertTrue("no view shows " + label, found != null);
        found.performClick();
        // Idling after the click lets a dialog or started activity settle before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View find(View view, String label) {
        // contentEquals compares characters with any CharSequence, so styled texts match too;
        // matches that are not shown are skipped.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = find(((ViewGroup) view).getChildAt(i), label);
                if (child != null) {
                    // Each level swaps in itself when it is clickable, so the result is the
                    // outermost clickable view up to the root. For example, a label in a clickable
                    // row inside a non-clickable list returns the row, and a label with no
                    // clickable ancestor returns the label.
                    return view.isClickable() ? view : child;
                }
            }
        }
        return null;
    }

    private HomeActivity openTab(int tabId) {
        // Starts Home fully, then clicks the tab and idles so that tab's fragment is committed
        // before the test reads it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void profileTabShowsTheServersProfileAndBadges() {
        Therapist stale = AppTestSupport.logIn(server, "aina");
        stale.setFullName("Old Name");
        stale.setBadgeList(new java.util.ArrayList<>());
        // An outdated copy is stored, with a changed name and no badges, so the test proves the
        // tab shows the server's profile rather than the stored one.
        SessionManager.saveTherapist(context(), stale);

        HomeActivity home = openTab(R.id.nav_profile);
        View list = home.findViewById(R.id.recyclerView);

        waitFor("the profile from the server", () -> shownText(list).contains("Aina Rahman"));
        String shown = shownText(list);
        assertTrue(shown, shown.contains("TA01") && shown.contains("aina@therapist.example"));
        assertTrue(shown, shown.contains("Certified Massage Therapist") && shown.contains("Top Rated"));
        // The rating is shown with two decimals.
        assertTrue(shown, shown.contains("4.50"));
        // Neither the empty-badge text nor the stored name may remain once the server's profile is
        // shown.
        assertFalse(shown, shown.contains("No Qualification") || shown.contains("Old Name"));
    }

    @Test
    public void profileWithoutBadgesSaysNoQualification() {
        // This therapist has no badges on the server, so the qualification row falls back to its
        // empty text.
        AppTestSupport.logIn(server, "bella");
        HomeActivity home = openTab(R.id.nav_profile);
        View list = home.findViewById(R.id.recyclerView);

        waitFor("the empty qualification row", () -> shownText(list).contains("No Qualification"));
        assertTrue(shownText(list).contains("Bella Tan"));
    }

    @Test
    public void profileWithoutRatingsShowsAnAverageOfZero() {
        AppTestSupport.logIn(server, "chitra");
        HomeActivity home = openTab(R.id.nav_profile);
        View list = home.findViewById(R.id.recyclerView);

        waitFor("the profile from the server", () -> shownText(list).contains("Chitra Devi"));
        // With no ratings the average is still shown, as 0.00, rather than left blank.
        assertTrue(shownText(list), shownText(list).contains("0.00"));
    }

    @Test
    public void wrongOldPasswordFromTheProfileMenuIsRefusedByTheServer() {
        AppTestSupport.logIn(server, "aina");
        HomeActivity home = openTab(R.id.nav_profile);
        // clickMenuItem calls the options item handler directly, without opening the toolbar's
        // overflow.
        shadowOf(home).clickMenuItem(R.id.action_edit);
        ChangePasswordActivity screen = AppTestSupport.followStarted(home, ChangePasswordActivity.class);

        ((TextView) screen.findViewById(R.id.current_password)).setText("not-my-password");
        ((TextView) screen.findViewById(R.id.new_password)).setText("brandnew1");
        ((TextView) screen.findViewById(R.id.retype_new_password)).setText("brandnew1");
        // click searches the form container for the Submit label and clicks its outermost
        // clickable ancestor.
        click(screen.findViewById(R.id.container), "Submit");

        waitFor("the server's refusal", () -> "The current password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the form back", () -> screen.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        // After the refusal the form is back, the screen stays open and the server's stored
        // password is unchanged.
        assertEquals("secret1", server.therapist("aina").get("Password").getAsString());
    }

    @Test
    public void helpCallsDialTheServersHotlines() {
        AppTestSupport.logIn(server, "aina");
        MyApplication.addJob(new HelpJob());
        // The help tab is opened only once the job has stored the admin hotline, so the dial
        // number below is already known.
        waitFor("hotlines stored", () -> "+60312345678".equals(SessionManager.getAdminContact(context())));
        HomeActivity home = openTab(R.id.nav_help);
        View list = home.findViewById(R.id.recyclerView);

        click(list, "Call Admin");
        // Each call row opens a confirmation dialog; its Call button starts an ACTION_DIAL intent,
        // which only fills in the number for the dialer.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.done_btn), "Call");
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+60312345678", dial.getDataString());

        // Closing the first dialog means getLatestDialog returns the next row's dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        click(list, "Call Police");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.done_btn), "Call");
        assertEquals("tel:999", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutEndsTheTokenAndOpensLogin() {
        AppTestSupport.logIn(server, "aina");
        String token = SessionManager.getToken(context());
        HomeActivity home = openTab(R.id.nav_profile);

        shadowOf(home).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The wait is on the server side; after it, the local session and the started login screen
        // are checked.
        waitFor("the server to end the token", () -> !server.isTokenActive(token));
        assertFalse(SessionManager.isLoggedIn(context()));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutOfflineOnlySaysSo() {
        AppTestSupport.logIn(server, "aina");
        String token = SessionManager.getToken(context());
        HomeActivity home = openTab(R.id.nav_profile);
        // The network is cut only after Home has loaded, so only the logout request is affected.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        shadowOf(home).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context().getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Offline, logout stops at the no-connection toast: the server token stays active and the
        // local session stays logged in.
        assertTrue(server.isTokenActive(token));
        assertTrue(SessionManager.isLoggedIn(context()));
    }
}
