/*
 * Shows an appointment schedule: a RecyclerView holding one ongoing-appointment card, above a tab
 * pager of appointment lists. Data arrives indirectly: fetchAppointments queues background jobs,
 * and their results come back as sticky EventBus events, handled on the main thread while the
 * fragment is started. An upcoming-appointment event is written into the view model's
 * selectedAppointment LiveData, and its observer rebinds the card and hides the RecyclerView when
 * there is no usable appointment. Tapping the card opens OnGoingDialogFragment, whose onAction
 * callback queues a TherapistActionJob; the done or failed event then re-enables the card's
 * button, and on success the lists are fetched again.
 */
package com.evnonex.app.ui.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.ActivityHomeBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.event.Results;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.item.AppointmentItem;
import com.evnonex.app.item.OngoingAppointmentItem;
import com.evnonex.app.job.AppointmentListJob;
import com.evnonex.app.job.TherapistActionJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.appointment.AppointmentDetailActivity;
import com.evnonex.app.ui.appointment.AppointmentListFragment;
import com.evnonex.app.ui.appointment.OnAppointmentActionListener;
import com.evnonex.app.ui.dialog.OnGoingDialogFragment;
import com.evnonex.app.ui.notification.NotificationListActivity;
import com.evnonex.app.viewmodel.AppointmentListViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentScheduleFragment extends Fragment implements OnAppointmentActionListener {

    ActivityHomeBinding binding;
    com.xwray.groupie.GroupAdapter adapter;

    AppointmentListViewModel viewModel;

    com.xwray.groupie.Section sectionAdapter;
    /**
     * The single card in sectionAdapter. It starts with an empty Appointment so the section always
     * holds exactly one item, and later data replaces its appointment instead of adding items.
     */
    OngoingAppointmentItem nextAppointmentItem;

    /**
     * The dialog last shown by dialogListener or restored from saved state; null until one of
     * those happens.
     */
    OnGoingDialogFragment onGoingDialog;

    public AppointmentScheduleFragment() {
    }

    public static AppointmentScheduleFragment newInstance() {
        return new AppointmentScheduleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = android.databinding.DataBindingUtil.bind(view);

        setHasOptionsMenu(true);

        // Gets back the dialog instance stored under the same "OnGoingDialog" key used in
        // onSaveInstanceState, so later events can reach it after recreation.
        if (savedInstanceState != null) {
            final Fragment dialogFragment = getFragmentManager().getFragment(savedInstanceState, "OnGoingDialog");
            if (dialogFragment instanceof OnGoingDialogFragment) {
                onGoingDialog = (OnGoingDialogFragment) dialogFragment;
            }
        }

        // ViewModelProviders.of(this) returns the same view model across configuration changes, so
        // the cached list read next can already be filled after a rotation.
        viewModel = ViewModelProviders.of(this).get(AppointmentListViewModel.class);

        List<Appointment> appointments = viewModel.appointments.getValue();

        adapter = new com.xwray.groupie.GroupAdapter<>();

        binding.recyclerView.setAdapter(adapter);
        sectionAdapter = new com.xwray.groupie.Section();
        nextAppointmentItem = new OngoingAppointmentItem(new Appointment());
        nextAppointmentItem.listener = dialogListener;
        sectionAdapter.add(nextAppointmentItem);
        adapter.add(sectionAdapter);
        // Only an OngoingAppointmentItem click leads anywhere: it opens the detail screen with the
        // appointment as JSON and the clicked view.
        adapter.setOnItemClickListener(new com.xwray.groupie.OnItemClickListener() {
            @Override
            public void onItemClick(com.xwray.groupie.Item item, View itemView) {
                if (item instanceof AppointmentItem) {
                    Appointment appointment = ((AppointmentItem) item).appointment;
                }

                if (item instanceof OngoingAppointmentItem) {
                    Appointment appointment = ((OngoingAppointmentItem) item).appointment;
                    AppointmentDetailActivity.start(AppointmentScheduleFragment.this.getActivity(), itemView, appointment.toJson());
                }
            }
        });

        binding.viewPager.setAdapter(new AppointmentPagerAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.appointment_tabs)));
        binding.tabs.setupWithViewPager(binding.viewPager);
        // Keeps up to 4 pages on each side of the current one alive, so the list fragments are not
        // destroyed and rebuilt when switching tabs.
        binding.viewPager.setOffscreenPageLimit(4);

        //if no cache retrieve from server
        if (appointments == null || (appointments != null && appointments.isEmpty())) {
            // The network fetch runs only when the view model has no cached appointments; status
            // 10 is one of the filter values the UpcomingAppointmentEvent handler accepts.
            fetchAppointments(10L);
        }

        viewModel.selectedAppointment.observe(this, new Observer<Appointment>() {
            @Override
            public void onChanged(@Nullable Appointment appointment) {

                nextAppointmentItem.appointment = appointment;
                nextAppointmentItem.viewModel.setAppointment(appointment);
                nextAppointmentItem.notifyChanged();
                // Example: null gives GONE; the placeholder or any appointment with id 0 or less
                // gives GONE; id 42 gives VISIBLE.
                binding.recyclerView.setVisibility(appointment == null || appointment.getApptId() <= 0 ? View.GONE : View.VISIBLE);

                if (appointment == null) {
                    nextAppointmentItem.noOp();
                }
            }
        });
    }

    /**
     * Queues a list job for the given status with 0 as its second argument. Offline, it shows a
     * toast and queues nothing. Results come back only through events.
     */
    private void fetchAppointments(long status) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            MyApplication.addJob(new AppointmentListJob(status, 0l));
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The page count comes from the titles array. Position 1 maps to list filter 6, position 2 to
     * 12, and every other position to 1.
     */
    private static final class AppointmentPagerAdapter extends FragmentStatePagerAdapter {

        private String[] titles;

        AppointmentPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return AppointmentListFragment.newInstance(6);
                case 2:
                    return AppointmentListFragment.newInstance(12);
                default:
                    return AppointmentListFragment.newInstance(1);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Every click builds a new dialog and replaces the stored reference. That reference is the one
     * saved in onSaveInstanceState.
     */
    OngoingAppointmentItem.OnAppointmentClickListener dialogListener = new OngoingAppointmentItem.OnAppointmentClickListener() {
        @Override
        public void onAppointmentClick(Appointment appointment) {
            onGoingDialog = OnGoingDialogFragment.newInstance(getFragmentManager(), appointment);
            // Pointing the dialog's listener at this fragment routes its action choice back into
            // onAction.
            onGoingDialog.listener = AppointmentScheduleFragment.this;
            onGoingDialog.show(getFragmentManager(), "OnGoingDialog");
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The notification entry uses a custom action view, cast to FrameLayout. Clicks on it open
        // the notification list, with the root view passed along.
        inflater.inflate(R.menu.menu_base, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        if (menuItem != null) {
            final FrameLayout actionLayout = (FrameLayout) menuItem.getActionView();
            if (actionLayout != null) {
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotificationListActivity.start(AppointmentScheduleFragment.this.getActivity(), binding.getRoot());
                    }
                });
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dialog is stored only when it is non-null and added.
        if (onGoingDialog != null && onGoingDialog.isAdded()) {
            getFragmentManager().putFragment(outState, "OnGoingDialog", onGoingDialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means sticky events posted while
        // stopped are delivered on the next start. Each handler removes its event so it is not
        // replayed on the start after that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Results.UpcomingAppointmentEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Only filter types 10, 1 and 6 update the card. An event with filter 12, for example, is
        // dropped here after its sticky copy has been removed.
        if (event.filterType == 10L || event.filterType == 1L || event.filterType == 6L) {
            viewModel.selectedAppointment.setValue(event.appointment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.TherapistActionDoneEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        nextAppointmentItem.setButtonEnabled(true);
        if (onGoingDialog != null) onGoingDialog.showLoading(true);
        // Each of the three fetches checks the network on its own, so when offline three toasts
        // are shown.
        fetchAppointments(10L);
        fetchAppointments(1L);
        fetchAppointments(6L);

        Appointment appointment = nextAppointmentItem.appointment;
        // The detail screen opens only when there is a current appointment whose id equals
        // event.appointmentId and whose action type is 1 or 3.
        if (appointment == null || (event.appointmentId != appointment.getApptId()
                || (appointment.getTherapistActionType() != 1
                && appointment.getTherapistActionType() != 3))) {
            return;
        }

        AppointmentDetailActivity.start(getActivity(), binding.getRoot(), appointment.toJson());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.TherapistActionFailedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The button is re-enabled here just as in the done handler, but no refetch or navigation
        // follows.
        nextAppointmentItem.setButtonEnabled(true);
        if (onGoingDialog != null) onGoingDialog.showLoading(true);
    }

    @Override
    public void onAction(Appointment appointment, int action) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // The button stays disabled and the dialog stays in its loading state until a
            // TherapistActionDoneEvent or TherapistActionFailedEvent arrives.
            nextAppointmentItem.setButtonEnabled(false);
            onGoingDialog.showLoading(false);
            MyApplication.addJob(new TherapistActionJob(appointment.getApptId(), action));
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
