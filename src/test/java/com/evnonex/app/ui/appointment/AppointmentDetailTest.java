/*
 * Drives the appointment detail screen and the Schedule tab against a TherapistApiServer, started
 * and logged into as aina before each test and stopped after it. A detail is opened either from a
 * list row's started Intent or from an Intent holding an appointment's JSON, and the tests then
 * wait, idling the main looper, for the server's copy to load. The act helper runs one therapist
 * action through the action button and OnGoingDialog, and waits until the dialog is gone and the
 * appointment's next action type has changed. Schedule tests find each pager page's
 * AppointmentListFragment by its filter_type argument and compare shown ids with the server's seed
 * data.
 */
package com.evnonex.app.ui.appointment;

import static com.evnonex.app.AppTestSupport.logIn;
import static com.evnonex.app.AppTestSupport.startServer;
import static com.evnonex.app.AppTestSupport.waitFor;
import static com.evnonex.app.ui.appointment.AppointmentScreens.findList;
import static com.evnonex.app.ui.appointment.AppointmentScreens.row;
import static com.evnonex.app.ui.appointment.AppointmentScreens.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.binding.AppointmentItemBinding;
import com.evnonex.app.item.AppointmentItem;
import com.evnonex.app.item.OngoingAppointmentItem;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.job.ApiServiceFactory;
import com.evnonex.app.job.HttpClientTherapist;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.AppointmentFragment;
import com.evnonex.app.ui.home.AppointmentScheduleFragment;
import com.evnonex.app.ui.home.HomeActivity;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;
import com.xwray.groupie.GroupAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import therapistapi.TherapistApiServer;

/** Appointment detail (copy, therapist actions and their timeline) and the Schedule tab. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailTest {

    /**
     * New for each test; stopServer ends it so the next startServer begins from the seed state
     * again.
     */
    private TherapistApiServer server;

    @Before
    public void start() {
        // startServer clears any stored session, so logIn has to follow it.
        server = startServer();
        logIn(server, "aina");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The Intent carries only the id inside an otherwise empty Appointment's JSON, so the activity
     * must fetch the rest; a non-null user on the view model marks that load as done.
     */
    private AppointmentDetailActivity openDetail(long apptId) {
        Intent intent = new Intent().putExtra("json", new Appointment().withApptId(apptId).toJson());
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        waitFor("the appointment " + apptId, () -> detail.binding.viewModel.getUser() != null);
        return detail;
    }

    /**
     * Null while no action dialog is attached, which act uses both to see it open and to see it
     * close.
     */
    private static DialogFragment onGoingDialog(AppointmentDetailActivity detail) {
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("OnGoingDialog");
    }

    /**
     * One therapist action; the wait ends only when the dialog has closed and the appointment
     * reports nextActionType, so chained calls run in order. Example: appointment 120 goes to 2,
     * then 3, then 0 in readyClockInAndClockOutShowInTheTimeline.
     */
    private void act(AppointmentDetailActivity detail, int nextActionType) {
        detail.binding.actionButton.performClick();
        waitFor("the action dialog", () -> onGoingDialog(detail) != null);
        onGoingDialog(detail).getDialog().findViewById(R.id.done_btn).performClick();
        waitFor("the next action " + nextActionType, () -> onGoingDialog(detail) == null
                && detail.appointment.getTherapistActionType() == nextActionType);
    }

    @Test
    public void rowOpensTheDetailWhoseAddressCopies() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Rows exist only once the list fragment is attached and has shown ids, so both are waited
        // for before row 1 is clicked.
        waitFor("the requests", () -> findList(home.getSupportFragmentManager()) != null
                && !shownIds(findList(home.getSupportFragmentManager())).isEmpty());
        row(findList(home.getSupportFragmentManager()).binding.recyclerView, 1).itemView.performClick();
        // Under Robolectric the click only records the Intent; the activity is built from it by
        // hand.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), opened.getComponent().getClassName());

        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, opened).setup().get();
        // The Intent's copy is replaced by the server's, so the appointment number showing BK00102
        // means the fetch finished before the address is read.
        waitFor("the server's copy", () -> "BK00102".equals(detail.appointment.getApptNumber()));
        assertEquals("12 Jalan Ampang", detail.binding.copyAddressView.getText().toString());
        // The copy icon puts the address on the clipboard and shows a toast, both checked below.
        detail.findViewById(R.id.icon_copy_address).performClick();

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12 Jalan Ampang", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy to Clipboard.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readyClockInAndClockOutShowInTheTimeline() {
        AppointmentDetailActivity detail = openDetail(120);
        // Step one starts unchecked; each act below ticks one more step of the timeline and fills
        // its time or label.
        assertFalse(detail.binding.stepOneCheckBox.isChecked());

        act(detail, 2);
        assertTrue(detail.binding.stepOneCheckBox.isChecked());
        assertFalse(detail.binding.stepOneTimeView.getText().toString().isEmpty());
        act(detail, 3);
        assertTrue(detail.binding.cancelCheckBox.isChecked());
        assertFalse(detail.binding.statusLabel.getText().toString().isEmpty());
        act(detail, 0);
        assertTrue(detail.binding.stepThreeCheckBox.isChecked());
        assertFalse(detail.binding.paymentLabel.getText().toString().isEmpty());
        assertEquals("Completed", detail.binding.statusText.getText().toString());
        // Reads the status stored by the server, so the last action reached the server and not
        // only the screen.
        assertEquals(6, server.appointment(120).get("ApptStatus").getAsInt());
    }

    @Test
    public void refusedActionKeepsTheDialogWithTheServersMessage() throws Exception {
        AppointmentDetailActivity detail = openDetail(120);
        detail.binding.actionButton.performClick();
        waitFor("the action dialog", () -> onGoingDialog(detail) != null);
        // The API call, made with the stored token for appointment 120 and action 1, runs before
        // the dialog's Done, so the server has moved on and the dialog's own request is refused.
        ApiServiceFactory.create(HttpClientTherapist.class)
                .therapistAction(com.evnonex.app.common.SessionManager.getToken(detail), 120, 1).execute();

        onGoingDialog(detail).getDialog().findViewById(R.id.done_btn).performClick();
        // The refusal's toast comes before the failure event that shows the button again: wait for both.
        waitFor("the refusal", () -> "This action can't be done on this appointment now.".equals(ShadowToast.getTextOfLatestToast())
                && onGoingDialog(detail).getDialog().findViewById(R.id.done_btn).getVisibility() == android.view.View.VISIBLE);
        // After the refusal the dialog stays open and its Done button is visible again.
        assertTrue(onGoingDialog(detail).getDialog().isShowing());
        assertEquals(android.view.View.VISIBLE, onGoingDialog(detail).getDialog().findViewById(R.id.done_btn).getVisibility());
    }

    @Test
    public void offlinePullStopsTheRefreshIndicator() {
        AppointmentDetailActivity detail = openDetail(120);
        // No active network makes the detail see itself offline; the pull is started by hand,
        // since setRefreshing alone does not call onRefresh.
        shadowOf(detail.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        detail.binding.swipeRefresh.setRefreshing(true);
        detail.onRefresh();
        assertEquals(detail.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Offline, onRefresh shows the no-internet toast and must clear the indicator, or it would
        // keep spinning.
        assertFalse(detail.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void anActionTakenOnTheDetailBesideTheScheduleUpdatesItsOngoingRow() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_schedule).performClick();
        // The container switches to AppointmentScheduleFragment through a fragment transaction, so
        // the test waits for it.
        waitFor("the schedule", () -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppointmentScheduleFragment);
        RecyclerView ongoing = home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_view);
        // The ongoing appointment's list counts as loaded once it is VISIBLE; row 0 is then that
        // appointment.
        waitFor("the ongoing appointment", () -> ongoing.getVisibility() == android.view.View.VISIBLE);
        row(ongoing, 0).itemView.performClick();

        // Both screens are shown (split screen); the schedule, which opened no action dialog, hears the result too.
        AppointmentDetailActivity detail = AppTestSupport.followStarted(home, AppointmentDetailActivity.class);
        // followStarted builds the detail from the Intent home started; home stays created, so
        // both screens get the action's result.
        waitFor("the appointment", () -> detail.binding.viewModel.getUser() != null);
        act(detail, 2);
        // The ongoing row's appointment is read from the GroupAdapter; its action type reaching 2
        // shows the schedule applied a result it did not ask for.
        waitFor("the ongoing row's next action", () -> ((OngoingAppointmentItem) ((GroupAdapter) ongoing.getAdapter()).getItem(0))
                .appointment.getTherapistActionType() == 2);
    }

    @Test
    public void scheduleShowsTheOngoingAppointmentAndThreeLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_schedule).performClick();
        waitFor("the schedule", () -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppointmentScheduleFragment);
        AppointmentScheduleFragment schedule = (AppointmentScheduleFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView ongoing = schedule.getView().findViewById(R.id.recycler_view);
        waitFor("the ongoing appointment", () -> ongoing.getVisibility() == android.view.View.VISIBLE);
        // In aina's seed data appointment 120 is the ongoing one, the same one the other detail
        // tests act on.
        assertEquals(120, ((OngoingAppointmentItem) ((GroupAdapter) ongoing.getAdapter()).getItem(0)).appointment.getApptId());

        ViewPager pager = schedule.getView().findViewById(R.id.view_pager);
        // Only page 0's title is checked.
        assertEquals("Upcoming", pager.getAdapter().getPageTitle(0));
        // Leading ids expected on each page, matched by index to the filters below: filter 1
        // starts 121, 122; filter 6 starts 125, 124, 123; filter 12 starts 157, 158.
        long[][] firstIds = {{121, 122}, {125, 124, 123}, {157, 158}};
        int[] filters = {1, 6, 12};
        for (int page = 0; page < 3; page++) {
            int filter = filters[page];
            long[] expected = firstIds[page];
            // The wait needs at least as many rows as expected ids; rows past them are not
            // checked.
            waitFor("the list of filter " + filter, () -> listOf(schedule, filter) != null
                    && shownIds(listOf(schedule, filter)).size() >= expected.length);
            for (int i = 0; i < expected.length; i++) {
                assertEquals(Long.valueOf(expected[i]), shownIds(listOf(schedule, filter)).get(i));
            }
        }
        // a completed card shows its date-time in the time view and its address in the location view
        RecyclerView completed = listOf(schedule, 6).binding.recyclerView;
        // The appointment behind row 0 of the filter 6 list, used to build the expected text.
        Appointment shown = ((AppointmentItem) ((GroupAdapter) completed.getAdapter()).getItem(0)).appointment;
        // The card's binding comes from groupie's databinding ViewHolder for that same row.
        AppointmentItemBinding card = (AppointmentItemBinding) ((com.xwray.groupie.databinding.ViewHolder) row(completed, 0)).binding;
        AppointmentItemViewModel viewModel = new AppointmentItemViewModel(shown);
        // The expected date-time comes from a new view model given viewType 6, the same number as
        // this list's filter, so the check follows the view model's formatting instead of a fixed
        // string.
        viewModel.viewType = 6;
        assertEquals(viewModel.getDisplayDateTime(), card.time.getText().toString());
        assertEquals(shown.getAddress(), card.location.getText().toString());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        // Logging in as bella replaces the aina session from start before HomeActivity is built.
        com.evnonex.app.AppTestSupport.logIn(server, "bella");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_schedule).performClick();
        waitFor("the schedule", () -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppointmentScheduleFragment);
        AppointmentScheduleFragment schedule = (AppointmentScheduleFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // bella has no cancelled appointment
        waitFor("the cancelled list", () -> listOf(schedule, 12) != null
                && listOf(schedule, 12).binding.container.getVisibility() == android.view.View.VISIBLE);
        // Once the container shows, loading is over: no row is shown and emptyView is visible.
        assertTrue(shownIds(listOf(schedule, 12)).isEmpty());
        assertEquals(android.view.View.VISIBLE, listOf(schedule, 12).binding.emptyView.getVisibility());
    }

    @Test
    public void scheduleOpenedAgainAndAgainFillsAllThreeListsAndTheRequestsStillFill() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] filters = {1, 6, 12};
        long[] firstIds = {121, 125, 157};
        // Ten round trips between the Schedule and Appointment tabs; each opening must fill all
        // three lists with their first id, and each return must fill the requests list again.
        for (int time = 1; time <= 10; time++) {
            home.findViewById(R.id.nav_schedule).performClick();
            waitFor("the schedule", () -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppointmentScheduleFragment);
            // Looked up anew on each pass rather than kept from the previous opening.
            AppointmentScheduleFragment schedule = (AppointmentScheduleFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
            for (int page = 0; page < 3; page++) {
                int filter = filters[page];
                waitFor("the list of filter " + filter + " at opening " + time, () -> listOf(schedule, filter) != null
                        && !shownIds(listOf(schedule, filter)).isEmpty());
                // Expected first ids by page: 121 for filter 1, 125 for filter 6, 157 for filter
                // 12.
                assertEquals(Long.valueOf(firstIds[page]), shownIds(listOf(schedule, filter)).get(0));
            }
            home.findViewById(R.id.nav_appointment).performClick();
            // The requests tab is back only when its fragment is in the container and its list has
            // rows.
            waitFor("the requests at " + time, () -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppointmentFragment
                    && findList(home.getSupportFragmentManager()) != null && !shownIds(findList(home.getSupportFragmentManager())).isEmpty());
        }
    }

    /**
     * Scans the schedule's child fragments for the AppointmentListFragment whose filter_type
     * argument matches; null when none does yet, which the waits allow for.
     */
    private static AppointmentListFragment listOf(AppointmentScheduleFragment schedule, int filter) {
        for (android.support.v4.app.Fragment f : schedule.getChildFragmentManager().getFragments()) {
            if (f instanceof AppointmentListFragment && f.getArguments().getInt("filter_type") == filter) {
                return (AppointmentListFragment) f;
            }
        }
        return null;
    }
}
