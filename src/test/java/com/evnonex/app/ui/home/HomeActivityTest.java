/*
 * Tests HomeActivity's tab navigation and toolbar badge under Robolectric, with a
 * TherapistApiServer started and logged into before each test and stopped after it. The tab tests
 * click bottom-bar items and then drain the main looper so the fragment transactions commit before
 * the container is read. The badge tests control time and connectivity through Robolectric
 * shadows. They advance the main looper clock to fire the minute poll, switch the active network
 * off and on, and mark notifications read on the server so the count changes between polls. The
 * last test checks that destroying Home removes the pending poll callback from its handler.
 */
package com.evnonex.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.event.Feeds;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.job.ApiServiceFactory;
import com.evnonex.app.job.HttpClient;
import com.evnonex.app.therapist.R;
import com.norrolor.widget.NavBar;
import com.norrolor.widget.NavBarItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import therapistapi.TherapistApiServer;

/** Home: the bottom bar switches the five tabs; the toolbar bell shows the server's unread count. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private TherapistApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(server, "aina");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The container only changes once a transaction commits, which is why each click below is
     * followed by an idle.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static TextView badge(HomeActivity home) {
        MenuItem bell = home.binding.actionBar.toolbar.getMenu().findItem(R.id.action_notification);
        // Looked up anew on each call because the menu's action view can be replaced, as the
        // wallet-tab check shows with assertNotSame; returns null while the toolbar has no bell
        // item.
        return bell == null ? null : (TextView) bell.getActionView().findViewById(R.id.unread_count);
    }

    @Test
    public void eachTabOpensItsFragmentAndTheCheckedTabStays() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The appointment tab is the one shown right after launch.
        assertEquals(AppointmentFragment.class, shown(home).getClass());
        // Each row pairs a bar item id with the fragment class it must show; the list ends on the
        // appointment tab, which leads into the reselect check below.
        Object[][] tabs = {
                {R.id.nav_schedule, AppointmentScheduleFragment.class},
                {R.id.nav_wallet, WalletFragment.class},
                {R.id.nav_profile, ProfileFragment.class},
                {R.id.nav_help, HelpFragment.class},
                {R.id.nav_appointment, AppointmentFragment.class}};
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab[1], shown(home).getClass());
            // A non-null view shows the fragment has created its view, not only that it was added.
            assertNotNull(shown(home).getView());
            // The bar's checked item must follow the click, keeping the selection and the shown
            // fragment in step.
            assertEquals(tab[0], home.binding.navWidget.navBar.getCheckedId());
        }
        Fragment appointments = shown(home);
        home.findViewById(R.id.nav_appointment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the tab already shown must keep the same fragment instance instead of building
        // a new one.
        assertSame(appointments, shown(home));
    }

    @Test
    public void theBarStillSwitchesTabsAfterItIsDetachedAndAttachedAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavBar bar = home.binding.navWidget.navBar;
        ViewGroup parent = (ViewGroup) bar.getParent();
        parent.removeView(bar);
        // Removing and adding the bar back runs its detach and attach callbacks; the clicks below
        // show its items still switch tabs afterwards.
        parent.addView(bar);

        home.findViewById(R.id.nav_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WalletFragment.class, shown(home).getClass());
        assertTrue(((NavBarItem) home.findViewById(R.id.nav_wallet)).isChecked());
        // The check moves to the clicked item and is cleared from the previous one.
        assertFalse(((NavBarItem) home.findViewById(R.id.nav_appointment)).isChecked());
    }

    @Test
    public void bellShowsTheUnreadCountFromTheMinutePollAndHidesAtZero() throws Exception {
        // Offline at the start: Home asks again a minute later.
        ConnectivityManager network = AppTestSupport.context().getSystemService(ConnectivityManager.class);
        // The real network info is kept so it can be restored once Home has been set up.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Restored only after setup, so the count is not fetched at start and can come only from a
        // later poll.
        shadowOf(network).setActiveNetworkInfo(online);
        TextView bell = badge(home);
        assertEquals(View.GONE, bell.getVisibility());

        // Advancing the main looper clock sixty seconds fires the delayed poll without real
        // waiting; the answer arrives asynchronously, hence the waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        AppTestSupport.waitFor("the count 3 on the bell", () -> home.unreadCount == 3);
        // While the tab is unchanged, the same TextView is updated in place.
        assertSame(bell, badge(home));
        assertEquals(View.VISIBLE, bell.getVisibility());
        assertEquals("3", bell.getText().toString());

        String token = SessionManager.getToken(home);
        // Marks all three unread notifications read through the server's HTTP endpoint with the
        // session token, outside the app, so only the next poll can tell Home the count dropped.
        for (long id : new long[] {501, 502, 503}) {
            HttpURLConnection read = (HttpURLConnection) new URL(server.baseUrl()
                    + "Api/Notification/v1/Read?accessToken=" + token + "&notificationId=" + id).openConnection();
            // Each read must succeed, or the count would not reach zero and the final wait would
            // time out.
            assertEquals(200, read.getResponseCode());
            read.disconnect();
        }
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        // After another minute the poll returns 0, and the badge is hidden rather than showing 0.
        AppTestSupport.waitFor("the bell hidden at 0", () -> home.unreadCount == 0);
        assertEquals(View.GONE, bell.getVisibility());
    }

    @Test
    public void firstOpenShowsTheCountThatCameBeforeRegistrationAndEachNewBellShowsTheLast() throws Exception {
        // create() alone runs onCreate but not onStart, so the count answer can arrive before Home
        // subscribes.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        // The server answers before Home registers on the bus (onStart).
        AppTestSupport.waitFor("the server's count", () -> EventBus.getDefault().getStickyEvent(Feeds.UnreadCountEvent.class) != null);
        // Runs the rest of the lifecycle by hand, in the same order setup() would, but only after
        // the wait.
        HomeActivity home = controller.start().postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge(home).getVisibility());
        assertEquals("3", badge(home).getText().toString());

        // execute() reads one notification synchronously through the app's own client, so the
        // server's count is 3 - 1 = 2 before the tab switch.
        ApiServiceFactory.create(HttpClient.class).read(SessionManager.getToken(home), 501).execute();
        home.findViewById(R.id.nav_schedule).performClick();
        // The new count shows after the tab switch alone, without advancing the clock a minute.
        AppTestSupport.waitFor("the count 2 after a tab switch", () -> "2".equals(badge(home).getText().toString()));
        assertEquals(View.VISIBLE, badge(home).getVisibility());

        // Offline no count is asked for: the wallet tab's new bell shows the last one.
        ConnectivityManager network = AppTestSupport.context().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(null);
        // The schedule tab's bell is kept to prove the wallet tab gets a different one.
        TextView scheduleBell = badge(home);
        home.findViewById(R.id.nav_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(scheduleBell, badge(home));
        assertEquals(View.VISIBLE, badge(home).getVisibility());
        // The new bell shows the last known count even though no request could be made offline.
        assertEquals("2", badge(home).getText().toString());
    }

    @Test
    public void closingHomeEndsTheMinutePoll() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The first count shows the poll has run before the activity is closed.
        AppTestSupport.waitFor("the count 3", () -> home.unreadCount == 3);
        controller.pause().stop().destroy();
        // Checks the handler's queue itself: a refresh runnable left behind would fire again after
        // the screen is gone.
        assertFalse(home.handler.hasCallbacks(home.refreshRunnable));
    }
}
