/*
 * Tests the notification list against a local TherapistApiServer, with aina logged in before each
 * test. The list loads 15 rows first, and scrolling to the end brings 5 more for 20. The helpers
 * count only NotificationItem entries in the Groupie adapter, scroll a position into view before
 * using its holder, and simulate a pull-to-refresh. The tests cover paging while offline,
 * recreating the activity, opening the list from the home screen's bell, and the targets that URL
 * and appointment notifications open.
 */
package com.evnonex.app.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.binding.StatusBinding;
import com.evnonex.app.item.NotificationItem;
import com.evnonex.app.entity.Notification;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.appointment.AppointmentDetailActivity;
import com.evnonex.app.ui.home.HomeActivity;
import com.xwray.groupie.GroupAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import therapistapi.TherapistApiServer;

/** The notification list: paging, reading a row, and what each notification type opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {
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
     * Adds one for each NotificationItem and skips any other item type the adapter holds, so a
     * non-notification entry never inflates the count.
     */
    private static int rows(NotificationListActivity list) {
        GroupAdapter<?> adapter = (GroupAdapter<?>) list.binding.recyclerView.getAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows += adapter.getItem(i) instanceof NotificationItem ? 1 : 0;
        }
        return rows;
    }

    private static View row(NotificationListActivity list, int position) {
        RecyclerView recyclerView = list.binding.recyclerView;
        // A holder exists only for a laid-out position: scrolling first and idling lets layout
        // bind it, and findViewHolderForAdapterPosition would otherwise return null.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(NotificationListActivity list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationListActivity open() {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        // 15 is the size of the first page; every test that calls open starts from exactly that
        // many rows.
        AppTestSupport.waitFor("the first page", () -> rows(list) == 15);
        return list;
    }

    @Test
    public void listsTheServersNotificationsAndPagesPast15() {
        NotificationListActivity list = open();
        RecyclerView recyclerView = list.binding.recyclerView;
        // Scrolling to the last adapter position is what asks for the next page, so the count goes
        // from 15 to 20.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        AppTestSupport.waitFor("the second page", () -> rows(list) == 20);
        assertEquals(View.GONE, list.binding.emptyView.getVisibility());
    }

    private static void scrollToEnd(NotificationListActivity list) {
        RecyclerView recyclerView = list.binding.recyclerView;
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull shows the spinner and calls the layout's listener, the screen. */
    private static void pull(NotificationListActivity list) {
        // Sets the spinner on before calling onRefresh, because a real pull shows the spinner
        // before the listener runs.
        list.binding.swipeRefresh.setRefreshing(true);
        list.onRefresh();
    }

    @Test
    public void offlineScrollAndPullLeaveTheListReadyForTheNextPage() {
        NotificationListActivity list = open();
        ConnectivityManager network = list.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, scrolling to the end adds nothing: the adapter still holds 15
        // items, and refresh stays enabled. A pull then turns its spinner off again at once.
        shadowOf(network).setActiveNetworkInfo(null);
        scrollToEnd(list);
        assertEquals(15, list.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(list.binding.swipeRefresh.isEnabled());
        pull(list);
        assertFalse(list.binding.swipeRefresh.isRefreshing());

        // Back online, a pull reloads the first page. Scrolling to the top and then to the end
        // must still fetch page two, showing the offline attempts left paging usable.
        shadowOf(network).setActiveNetworkInfo(online);
        pull(list);
        AppTestSupport.waitFor("the refreshed first page", () -> !list.binding.swipeRefresh.isRefreshing());
        list.binding.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
        AppTestSupport.waitFor("the second page", () -> rows(list) == 20);
    }

    @Test
    public void afterARotationScrollingAppendsTheNextPageToTheKeptRows() {
        ActivityController<NotificationListActivity> controller = Robolectric.buildActivity(NotificationListActivity.class).setup();
        AppTestSupport.waitFor("the first page", () -> rows(controller.get()) == 15);
        // Keeps the first row's Notification object so it can be compared by identity after the
        // activity is recreated.
        Notification first = ((NotificationItem) ((GroupAdapter<?>) controller.get().binding.recyclerView.getAdapter()).getItem(0)).notification;

        NotificationListActivity list = controller.recreate().get();
        scrollToEnd(list);
        AppTestSupport.waitFor("the second page", () -> rows(list) == 20);
        // assertSame shows that recreate kept the loaded rows instead of fetching them again, and
        // the next page was appended after them.
        assertSame(first, ((NotificationItem) ((GroupAdapter<?>) list.binding.recyclerView.getAdapter()).getItem(0)).notification);
    }

    @Test
    public void bellOpensTheListAndReadingARowLowersTheCount() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.waitFor("the bell", () -> home.findViewById(R.id.unread_count) != null);
        ((View) home.findViewById(R.id.unread_count).getParent()).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NotificationListActivity> controller =
                Robolectric.buildActivity(NotificationListActivity.class, started).setup();
        NotificationListActivity list = controller.get();
        AppTestSupport.waitFor("the first page", () -> rows(list) == 15);

        tap(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please update your bank details before the month ends.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The row's check icon hides as soon as it is read, before the server's count is checked.
        assertEquals(View.GONE, ((StatusBinding) DataBindingUtil.getBinding(row(list, 0))).checkIcon.getVisibility());
        AppTestSupport.waitFor("the server to mark it read", () -> server.unreadCount("aina") == 2);

        // Closing the list returns to home, whose badge must refresh to 2 and stay visible.
        controller.pause().stop().destroy();
        TextView badge = home.findViewById(R.id.unread_count);
        AppTestSupport.waitFor("the bell to drop to 2", () -> "2".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void urlAndAppointmentNotificationsOpenTheirTarget() {
        NotificationListActivity list = open();

        // Row 1 is a URL notification: confirming its dialog starts a view intent for that
        // address.
        tap(list, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals("http://company.example/guidelines/", web.getDataString());

        // Row 2 is an appointment: it opens the detail screen with the appointment as JSON
        // carrying ApptId 102. Together the two reads bring the unread count to 1.
        tap(list, 2);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("json").contains("\"ApptId\":102"));
        AppTestSupport.waitFor("both reads", () -> server.unreadCount("aina") == 1);
    }
}
