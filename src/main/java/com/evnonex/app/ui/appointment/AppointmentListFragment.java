/*
 * Shows one filtered, paged list of appointments and opens the accept, accept-failed and
 * unattended dialogs from it. A page request is queued as an AppointmentListJob. Its result comes
 * back as a sticky EventBus event, which is handled only between onStart and onStop and stored in
 * AppointmentListViewModel. The view observes that model's appointments LiveData to rebuild its
 * rows. Swipe-to-refresh and the accepted or list-changed events reload from skip 0, while the
 * scroll listener asks for the next page. The offset field, the firstPageDue flag and the scroll
 * listener's hasMore and loading state are shared by the load, refresh and result paths.
 */
package com.evnonex.app.ui.appointment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.norrolor.util.EmptyViewObserver;
import com.xwray.groupie.Section;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.ListWithProgressBinding;
import com.evnonex.app.event.Results;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.item.AppointmentItem;
import com.evnonex.app.item.LoadingToggle;
import com.evnonex.app.item.ProgressItem;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.LoadMoreState;
import com.evnonex.app.job.AcceptAppointmentJob;
import com.evnonex.app.job.AppointmentListJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.dialog.AcceptDialogFragment;
import com.evnonex.app.ui.dialog.AcceptFailedDialogFragment;
import com.evnonex.app.ui.dialog.UnattendedDialogFragment;
import com.evnonex.app.viewmodel.AppointmentListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AppointmentUpdateListener, UnattendedDialogFragment.UnattendedActionListener {

    /**
     * The type is stored under "filter_type" and read back in onCreate; it is sent with every list
     * job and compared with each result's filterType.
     */
    public static AppointmentListFragment newInstance(int type) {
        AppointmentListFragment fragment = new AppointmentListFragment();
        Bundle args = new Bundle();
        args.putInt("filter_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds two groups in this order: the appointment section, then the load-more toggle, so the
     * progress row always sits below the appointment rows.
     */
    com.xwray.groupie.GroupAdapter adapter;

    AppointmentListViewModel viewModel;

    ListWithProgressBinding binding;

    /**
     * Wraps one ProgressItem; its loading flag follows viewModel.loadMoreState.
     */
    private LoadingToggle loadMoreAdapter;

    private Section appointmentSection;

    private AppointmentScrollListener scrollListener;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int filterType;

    /**
     * Set each time a view is created and cleared by the first onStart after it, so the first page
     * is requested once per view rather than on every restart.
     */
    private boolean firstPageDue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the LiveData values outlive a destroyed view as long as the
        // fragment itself lives.
        viewModel = ViewModelProviders.of(this).get(AppointmentListViewModel.class);
        Bundle bundle = getArguments();
        {
            if (bundle == null) return;
            filterType = bundle.getInt("filter_type");
            if (filterType == 0) return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new com.xwray.groupie.GroupAdapter<>();
        appointmentSection = new Section();
        adapter.add(appointmentSection);
        loadMoreAdapter = new LoadingToggle(new ProgressItem());
        adapter.add(loadMoreAdapter);
        // Only AppointmentItem rows react. Status 9 opens the unattended dialog with this fragment
        // as its listener; any other status opens the detail activity with the clicked view and
        // the appointment JSON.
        adapter.setOnItemClickListener(new com.xwray.groupie.OnItemClickListener() {
            @Override
            public final void onItemClick(com.xwray.groupie.Item item, View view) {
                if (item instanceof AppointmentItem) {
                    Appointment appointment = ((AppointmentItem) item).appointment;
                    if (appointment == null) return;
                    if (appointment.getApptStatus() == 9) {
                        unattendedDialog = UnattendedDialogFragment.newInstance(getFragmentManager(), appointment);
                        unattendedDialog.listener = AppointmentListFragment.this;
                        unattendedDialog.show(getFragmentManager(), "UnattendedDialog");
                    } else {
                        AppointmentDetailActivity.start(getActivity(), view, appointment.toJson());
                    }
                }
            }
        });
        // The cast requires the layout to give the RecyclerView a LinearLayoutManager before this
        // point.
        scrollListener = new AppointmentScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager());
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.recyclerView.setAdapter(adapter);
        EmptyViewObserver.attach(binding.recyclerView, binding.emptyView, adapter);
        // A null loading value is treated as false.
        viewModel.isLoading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isLoading) {
                showLoading(isLoading != null && isLoading.booleanValue());
            }
        });
        viewModel.loadMoreState.observe(getViewLifecycleOwner(), new Observer<LoadMoreState>() {
            @Override
            public final void onChanged(LoadMoreState loadMoreState) {
                if (loadMoreState == null) return;
                loadMoreAdapter.setLoading(loadMoreState.isRunning());
            }
        });
        // Each change rebuilds every row from scratch and passes the full list to Section.update.
        // Appointments whose isUpComing() is true get no row, so a page of 15 with 3 upcoming
        // shows 12 rows.
        viewModel.appointments.observe(getViewLifecycleOwner(), new Observer<List<Appointment>>() {
            @Override
            public final void onChanged(List<Appointment> appointments) {
                // These calls run before the null check, so even a null list clears the load-more
                // state.
                viewModel.startLoading();
                viewModel.setLoadingMore(false);
                if (appointments == null) return;
                List<com.xwray.groupie.Item> appointmentItems = new ArrayList<>(appointments.size());
                for (int i = 0; i < appointments.size(); i++) {
                    Appointment appointment = appointments.get(i);
                    if (!appointment.isUpComing()) {
                        AppointmentItem appointmentItem = new AppointmentItem(appointments.get(i), filterType);
                        // Gives each row the accept callback that opens the confirmation dialog.
                        appointmentItem.listener = itemListener;
                        appointmentItems.add(appointmentItem);
                    }
                }
                appointmentSection.update(appointmentItems);
            }
        });
        // Dialogs saved in onSaveInstanceState are looked up again so the fields point at the
        // restored instances. Later handlers, such as the rejection handler closing acceptDialog,
        // then act on them.
        if (savedInstanceState != null) {
            if (getFragmentManager().getFragment(savedInstanceState, "AcceptDialog") instanceof AcceptDialogFragment) {
                acceptDialog = (AcceptDialogFragment) getFragmentManager().getFragment(savedInstanceState, "AcceptDialog");
            }
            if (getFragmentManager().getFragment(savedInstanceState, "AcceptFailedDialog") instanceof AcceptFailedDialogFragment) {
                acceptFailedDialog = (AcceptFailedDialogFragment) getFragmentManager().getFragment(savedInstanceState, "AcceptFailedDialog");
            }
            if (getFragmentManager().getFragment(savedInstanceState, "UnattendedDialog") instanceof UnattendedDialogFragment) {
                unattendedDialog = (UnattendedDialogFragment) getFragmentManager().getFragment(savedInstanceState, "UnattendedDialog");
            }
        }
        // Every new view starts again from offset 0 and requests the first page once it listens (onStart).
        offset = 0;
        showLoading(false);
        firstPageDue = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only dialogs that are currently added are saved; putFragment needs a fragment that is
        // attached to the manager.
        if (acceptDialog != null && acceptDialog.isAdded())
            getFragmentManager().putFragment(outState, "AcceptDialog", acceptDialog);
        if (acceptFailedDialog != null && acceptFailedDialog.isAdded())
            getFragmentManager().putFragment(outState, "AcceptFailedDialog", acceptFailedDialog);
        if (unattendedDialog != null && unattendedDialog.isAdded())
            getFragmentManager().putFragment(outState, "UnattendedDialog", unattendedDialog);
    }

    /**
     * The dialogs this fragment last showed or restored; they are read when the state is saved and
     * when an accept is rejected.
     */
    AcceptDialogFragment acceptDialog;

    AcceptFailedDialogFragment acceptFailedDialog;

    UnattendedDialogFragment unattendedDialog;

    /**
     * The row-level accept action, kept separate from the row click. The dialog gets this fragment
     * as its AppointmentUpdateListener, so its confirm button ends in onAcceptAppointment.
     */
    AppointmentItem.AppointmentClickListener itemListener = new AppointmentItem.AppointmentClickListener() {
        @Override
        public final void onAppointmentClick(Appointment appointment) {
            acceptDialog = AcceptDialogFragment.newInstance(getFragmentManager(), appointment.toJson());
            acceptDialog.listener = AppointmentListFragment.this;
            acceptDialog.show(getFragmentManager(), "AcceptDialog");
        }
    };

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here means a sticky result posted while the fragment was stopped is
        // delivered as soon as it starts again.
        EventBus.getDefault().register(this);
        if (firstPageDue) {
            firstPageDue = false;
            loadAppointments(filterType, offset);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Results.AppointmentListLoadedEvent result) {
        // Results for other filter types are left sticky for the list that owns them.
        if (result.filterType == filterType) {
            // Removing the sticky copy stops it from being handled again on the next onStart.
            EventBus.getDefault().removeStickyEvent(result);
            // The list is replaced when the swipe layout is refreshing or skip is 0.
            // Otherwise the page is appended.
            if (binding.swipeRefreshLayout.isRefreshing() || result.skip == 0) {
                viewModel.setAppointments(result.appointments);
            } else {
                viewModel.appendAppointments(result.appointments);
            }
            binding.swipeRefreshLayout.setRefreshing(false);
            viewModel.setLoadingMore(false);
            // Re-arms load-more, which onRefresh turned off.
            scrollListener.hasMore = true;
            scrollListener.resetLoading();
            binding.swipeRefreshLayout.setEnabled(true);
            // Load-more stays active only after a full page: a result of 9 appointments disables
            // it, and one of 15 keeps it on.
            scrollListener.enabled = result.appointments.size() >= 15;
            showLoading(true);
            // Grows by the page size of 15 for every handled result, whatever its size. The value
            // feeds only the first-page request in onStart, because refresh passes 0 and load-more
            // passes the list size.
            offset += 15;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Results.AppointmentListFailedEvent result) {
        // There is no filter check, so every started list handles the failure; removing the sticky
        // copy keeps lists that register later from seeing it.
        EventBus.getDefault().removeStickyEvent(result);
        showLoading(false);
    }

    /**
     * A job is queued only when a network connection is reported. Otherwise a short toast is
     * shown and the refresh and load-more that asked for it end.
     */
    private void loadAppointments(long type, long offset) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            MyApplication.addJob(new AppointmentListJob(type, offset));
        } else {
            Toast.makeText(getActivity(),
                    R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setEnabled(true);
            // These resets match the ones in the success handler, so an offline request leaves the
            // list ready to refresh or load more again.
            viewModel.setLoadingMore(false);
            scrollListener.hasMore = true;
            scrollListener.resetLoading();
        }
    }

    /**
     * Reset to 0 for each new view in onViewCreated.
     */
    private int offset = 0;

    final void showLoading(boolean show) {
        // The current lifecycle state is passed to toggleViews along with the flag.
        boolean active = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        AppUtils.toggleViews(binding.container, binding.progressContainer, show, active);
    }

    @Override
    public final void onRefresh() {
        binding.swipeRefreshLayout.setEnabled(false);
        scrollListener.hasMore = false;
        loadAppointments(filterType, 0);
    }

    /**
     * Next-page requests pass the number of appointments already held as the skip, for example 30
     * after two full pages.
     */
    final class AppointmentScrollListener extends com.evnonex.app.common.EndlessScrollListener {

        public AppointmentScrollListener(LinearLayoutManager lm) {
            super(lm);
        }

        @Override
        public final void onLoadMore() {
            viewModel.setLoadingMore(true);
            // The size counts upcoming appointments that have no row, so the skip matches the
            // appointments already received rather than the rows shown.
            loadAppointments(filterType, viewModel.appointments.getValue().size());
        }
    }

    @Override
    public final void onUnattendedView(Appointment appointment) {
        // The unattended dialog has no row view to pass, so the RecyclerView is given instead.
        AppointmentDetailActivity.start(getActivity(), binding.recyclerView, appointment.toJson());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentAcceptedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Setting refreshing first shows the indicator, and it makes the result handler replace
        // the list.
        binding.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
        showLoading(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentAcceptFailedEvent event) {
        // Only the loading state changes here; AcceptDialogFragment re-enables its own button on
        // the same event.
        EventBus.getDefault().removeStickyEvent(event);
        showLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentAcceptRejectedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Ends the loading state, closes the accept dialog and shows the failure dialog for the
        // rejected appointment.
        showLoading(true);
        // Only the list that opened the accept dialog has one to close.
        if (acceptDialog != null) acceptDialog.dismiss();
        acceptFailedDialog = AcceptFailedDialogFragment.newInstance(getFragmentManager(), event.appointment.toJson());
        acceptFailedDialog.show(getFragmentManager(), "AcceptFailedDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentListChangedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        binding.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
        showLoading(false);
    }

    @Override
    public final void onAcceptAppointment(Appointment appointment) {
        // Offline, only a toast is shown and no job is queued.
        if (AppUtils.isNetworkConnected(getActivity())) {
            MyApplication.addJob(new AcceptAppointmentJob(appointment));
        } else {
            Toast.makeText(getActivity(),
                    R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
