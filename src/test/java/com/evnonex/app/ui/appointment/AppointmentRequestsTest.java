/*
 * Drives the Appointment tab of HomeActivity against a TherapistApiServer logged into as aina;
 * before each test it waits for the requests list to show 15 rows. The tests page past those 15,
 * pull and scroll offline, accept a request, accept one another therapist took first, accept from
 * a detail opened beside the list, and open an unattended request. Dialogs are found by tag on the
 * list fragment's manager, and results are checked both on screen and in the appointments the
 * server stores.
 */
package com.evnonex.app.ui.appointment;

import static com.evnonex.app.AppTestSupport.followStarted;
import static com.evnonex.app.AppTestSupport.logIn;
import static com.evnonex.app.AppTestSupport.startServer;
import static com.evnonex.app.AppTestSupport.waitFor;
import static com.evnonex.app.ui.appointment.AppointmentScreens.findList;
import static com.evnonex.app.ui.appointment.AppointmentScreens.row;
import static com.evnonex.app.ui.appointment.AppointmentScreens.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnonex.app.entity.Appointment;
import com.evnonex.app.job.ApiServiceFactory;
import com.evnonex.app.job.HttpClientTherapist;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import therapistapi.TherapistApiServer;

/** The Appointment tab: new requests from the server, paging, accept, refused accept, unattended. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRequestsTest {

    private TherapistApiServer server;
    private HomeActivity home;
    /**
     * Assigned inside the wait's condition, so it holds the fragment found on the last check.
     */
    private AppointmentListFragment list;

    @Before
    public void openAppointmentTab() {
        server = startServer();
        logIn(server, "aina");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fifteen rows is the full first page that the paging tests count from.
        waitFor("the requests list", () -> (list = findList(home.getSupportFragmentManager())) != null
                && shownIds(list).size() == 15);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Dialogs opened from the list sit on the list fragment's manager; null means the dialog is
     * not shown.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) list.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void listsNewRequestsAndPagesPastFifteen() {
        assertEquals(Long.valueOf(101), shownIds(list).get(0));
        RecyclerView recyclerView = list.binding.recyclerView;
        // Reaching row 14, the last of the first page, makes the list load the next one; the list
        // then holds 19 rows, with 119 last.
        row(recyclerView, 14);
        waitFor("the second page", () -> shownIds(list).size() == 19);
        assertEquals(Long.valueOf(119), shownIds(list).get(18));
    }

    @Test
    public void offlinePullAndScrollLeaveTheListReadyForTheNextPage() {
        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the pull must stop its indicator, and reaching row 14 must add
        // nothing: the count stays 15.
        shadowOf(network).setActiveNetworkInfo(null);
        list.binding.swipeRefreshLayout.setRefreshing(true);
        list.onRefresh();
        assertFalse(list.binding.swipeRefreshLayout.isRefreshing());
        RecyclerView recyclerView = list.binding.recyclerView;
        row(recyclerView, 14);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, recyclerView.getAdapter().getItemCount());

        // Back online, scrolling to the top and again to row 14 must load the next page, so the
        // offline attempt left nothing pending that blocks it.
        shadowOf(network).setActiveNetworkInfo(online);
        row(recyclerView, 0);
        row(recyclerView, 14);
        waitFor("the second page", () -> shownIds(list).size() == 19);
    }

    @Test
    public void acceptMovesTheRequestOutOfTheList() {
        // The row accepted here is request 102; after Done the server stores status 3 and
        // therapist T1 for it.
        row(list.binding.recyclerView, 1).itemView.findViewById(R.id.accept_btn).performClick();
        waitFor("the accept dialog", () -> dialog("AcceptDialog") != null);
        dialog("AcceptDialog").getDialog().findViewById(R.id.done_btn).performClick();

        // Requiring a non-empty list keeps the wait from passing while the list is blank during a
        // reload.
        waitFor("the list without 102", () -> !shownIds(list).isEmpty() && !shownIds(list).contains(102L));
        assertEquals(3, server.appointment(102).get("ApptStatus").getAsInt());
        assertEquals("T1", server.appointment(102).getAsJsonObject("Therapist").get("TherapistId").getAsString());
        assertNull(dialog("AcceptDialog"));
    }

    @Test
    public void acceptOfATakenRequestShowsBookingFailed() throws Exception {
        // bella accepts 103 through the API first, so aina's accept of the same request is refused
        // and the server keeps T2.
        Appointment taken = Appointment.fromJson(server.appointment(103).toString());
        ApiServiceFactory.create(HttpClientTherapist.class).therapistAccept(server.issueToken("bella"), taken).execute();

        row(list.binding.recyclerView, 2).itemView.findViewById(R.id.accept_btn).performClick();
        waitFor("the accept dialog", () -> dialog("AcceptDialog") != null);
        dialog("AcceptDialog").getDialog().findViewById(R.id.done_btn).performClick();

        waitFor("the booking-failed dialog", () -> dialog("AcceptFailedDialog") != null);
        TextView title = dialog("AcceptFailedDialog").getDialog().findViewById(R.id.title);
        assertTrue(title.getText().toString().startsWith("Booking failed"));
        // The accept dialog is gone once the booking-failed dialog shows.
        assertNull(dialog("AcceptDialog"));
        assertEquals("T2", server.appointment(103).getAsJsonObject("Therapist").get("TherapistId").getAsString());
    }

    @Test
    public void acceptRefusedOnTheDetailBesideTheListShowsBookingFailedOnTheList() throws Exception {
        // Opens request 103's detail from row 2; after bella takes it through the API, the refusal
        // on the detail must also bring AcceptFailedDialog on the list.
        row(list.binding.recyclerView, 2).itemView.performClick();
        AppointmentDetailActivity detail = followStarted(home, AppointmentDetailActivity.class);
        waitFor("the server's copy", () -> detail.binding.viewModel.getUser() != null);
        ApiServiceFactory.create(HttpClientTherapist.class).therapistAccept(server.issueToken("bella"), detail.appointment).execute();

        // Both screens are shown (split screen); the list, which opened no accept dialog, hears the refusal too.
        ((android.view.View) detail.binding.acceptButton.getParent()).performClick();
        // This accept dialog sits on the detail's own manager, not the list's.
        waitFor("the accept dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("AcceptDialog") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AcceptDialog")).getDialog()
                .findViewById(R.id.done_btn).performClick();
        waitFor("the booking-failed dialog on the list", () -> dialog("AcceptFailedDialog") != null);
    }

    @Test
    public void unattendedRequestOpensItsDetail() {
        // Request 101 opens UnattendedDialog instead of the detail; its Done starts the detail
        // with 101's JSON in the json extra.
        row(list.binding.recyclerView, 0).itemView.performClick();
        waitFor("the unattended dialog", () -> dialog("UnattendedDialog") != null);
        dialog("UnattendedDialog").getDialog().findViewById(R.id.done_btn).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, Appointment.fromJson(next.getStringExtra("json")).getApptId());
    }
}
