/*
 * Shows one appointment passed in as JSON, then reloads it through AppointmentDetailJob and
 * updates the bound AppointmentItemViewModel when the loaded event arrives. Accept and status
 * actions open dialogs with this activity as listener; onAcceptAppointment and onAction then queue
 * AcceptAppointmentJob or TherapistActionJob. Results come back as sticky EventBus events, and
 * each one is removed on receipt. Every successful action triggers a reload, while a failed load
 * closes the screen. Address and code views copy their text to the clipboard.
 */
package com.evnonex.app.ui.appointment;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.AppointmentDetailBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.event.Results;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.job.AcceptAppointmentJob;
import com.evnonex.app.job.AppointmentDetailJob;
import com.evnonex.app.job.TherapistActionJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;
import com.evnonex.app.ui.consultation.ConsultationAnswerActivity;
import com.evnonex.app.ui.dialog.AcceptDialogFragment;
import com.evnonex.app.ui.dialog.OnGoingDialogFragment;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AppointmentDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AppointmentUpdateListener,
        AppointmentClickListener, OnAppointmentActionListener {

    AppointmentDetailBinding binding;
    AcceptDialogFragment acceptDialog;
    OnGoingDialogFragment onGoingDialog;

    /**
     * The appointment currently shown. Each loaded event replaces it, and it supplies the id for
     * fetches and for the accept check.
     */
    Appointment appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_appointment_detail);
        // The layout variable set through setAppointment receives this activity itself, not an
        // Appointment.
        binding.setAppointment(this);

        binding.swipeRefresh.setOnRefreshListener(this);
        binding.editButton.setOnClickListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setNavigationIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.back_icon));

        String json = getIntent().getStringExtra("json");
        // With no json extra, or with JSON that does not parse, the screen stays as inflated: no
        // view model is set and nothing is fetched.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        appointment = Appointment.fromJson(json);
        if (appointment == null) {
            return;
        }

        AppointmentItemViewModel viewModel = new AppointmentItemViewModel(appointment);
        binding.setViewModel(viewModel);

        // The progress view stays up until AppointmentDetailLoadedEvent calls setLoading(true).
        setLoading(false);
        fetchAppointment();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Re-acquires the dialogs that the framework restored under the tags saved in
        // onSaveInstanceState, so later result events can reach the on-going dialog.
        if (getSupportFragmentManager().getFragment(savedInstanceState, "AcceptDialog") instanceof AcceptDialogFragment) {
            acceptDialog = (AcceptDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "AcceptDialog");
        }

        if (getSupportFragmentManager().getFragment(savedInstanceState, "OnGoingDialog") instanceof OnGoingDialogFragment) {
            onGoingDialog = (OnGoingDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "OnGoingDialog");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only when the dialog exists and is added, so restore finds nothing for
        // a dialog that never opened.
        if (acceptDialog != null && acceptDialog.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "AcceptDialog", acceptDialog);
        }

        if (onGoingDialog != null && onGoingDialog.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "OnGoingDialog", onGoingDialog);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static void start(Activity activity, View source, String json) {
        // Scales the new screen up from the source view's bounds, starting at offset 0,0 and using
        // the view's full width and height.
        Intent intent = new Intent(source.getContext(), AppointmentDetailActivity.class);
        intent.putExtra("json", json);

        android.support.v4.app.ActivityOptionsCompat options = android.support.v4.app.ActivityOptionsCompat.makeScaleUpAnimation(source,
                0, 0, source.getWidth(), source.getHeight());

        android.support.v4.app.ActivityCompat.startActivity(activity,
                intent,
                options.toBundle());
    }

    /**
     * Plain variant without the transition animation.
     */
    public static void start(Activity activity, String json) {
        Intent intent = new Intent(activity, AppointmentDetailActivity.class);
        intent.putExtra("json", json);

        activity.startActivity(intent);
    }

    private void fetchAppointment() {
        if (AppUtils.isNetworkConnected(this)) {
            // Offline shows a toast, queues no job and stops the refresh indicator.
            MyApplication.addJob(new AppointmentDetailJob(appointment.getApptId()));
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Results.AppointmentDetailFailedEvent event) {
        // Removing the sticky event stops it from being delivered again when this or another
        // instance registers.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

        binding.swipeRefresh.setRefreshing(false);
        // A failed load stops the refresh indicator and closes the screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Results.AppointmentDetailLoadedEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

        binding.swipeRefresh.setRefreshing(false);

        // The view model is updated in place rather than rebound, and then the content replaces
        // the progress view.
        appointment = event.appointment;
        binding.viewModel.setAppointment(appointment);

        setLoading(true);
    }

    @Override
    public final void onRefresh() {
        fetchAppointment();
    }

    /**
     * Passes both views to AppUtils.toggleViews with the flag and whether the activity is at least
     * STARTED. False is passed while a load or an accept is pending, true once a result arrives.
     */
    private void setLoading(boolean isLoadingComplete) {
        AppUtils.toggleViews(binding.container, binding.progressContainer, isLoadingComplete,
                getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    @Override
    public void onAcceptClick(View view) {
        // The accept dialog receives the appointment as JSON, with this activity as its listener.
        acceptDialog = AcceptDialogFragment.newInstance(getSupportFragmentManager(), appointment.toJson());
        acceptDialog.listener = this;

        acceptDialog.show(getSupportFragmentManager(), "AcceptDialog");
    }

    @Override
    public void onUpdateStatusClick(View view) {
        // Unlike the accept dialog, this one receives the Appointment object itself, with this
        // activity as its listener.
        onGoingDialog = OnGoingDialogFragment.newInstance(getSupportFragmentManager(), appointment);
        onGoingDialog.listener = this;

        onGoingDialog.show(getSupportFragmentManager(), "OnGoingDialog");
    }

    @Override
    public void onCopyAddressClick(View view) {
        String text = "";

        boolean shouldCopy = false;

        // Each check pairs a copy icon with its text view, so tapping either one copies the same
        // field. Any other id copies nothing and shows no toast.
        if (view.getId() == R.id.icon_copy_address || view.getId() == R.id.address) {
            text = binding.copyAddressView.getText().toString();
            shouldCopy = true;
        }

        if (view.getId() == R.id.icon_copy_grab_code_1 || view.getId() == R.id.grab_code_depart) {
            text = binding.departCodeView.getText().toString();
            shouldCopy = true;
        }

        if (view.getId() == R.id.icon_copy_grab_code_2 || view.getId() == R.id.grab_code_return) {
            text = binding.returnCodeView.getText().toString();
            shouldCopy = true;
        }

        if (shouldCopy) {
            // Example: tapping grab_code_return puts returnCodeView's current text on the
            // clipboard under the label "label".
            ClipData clip = ClipData.newPlainText("label", text);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(this,
                    "Copy to Clipboard.",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public final void onAcceptAppointment(Appointment appointment) {
        // Ignores any appointment whose id differs from the one on screen.
        if (appointment.getApptId() == this.appointment.getApptId()) {

            if (AppUtils.isNetworkConnected(this)) {
                // The button stays disabled until AppointmentEvents.AppointmentAcceptFailedEvent re-enables it, so a second
                // accept cannot be queued while one is pending.
                binding.acceptButton.setEnabled(false);

                // Progress stays visible until AppointmentAcceptFailedEvent calls
                // setLoading(true), or until the reload that follows AppointmentAcceptedEvent
                // does.
                setLoading(false);
                MyApplication.addJob(new AcceptAppointmentJob(appointment));
            } else {
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentAcceptedEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

        // A successful accept is followed by a full reload. The refresh indicator is switched on
        // here because no swipe started it, and the loaded event switches it off.
        binding.swipeRefresh.setRefreshing(true);
        fetchAppointment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentAcceptFailedEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

        // A failed accept brings the content back and re-enables the button without reloading.
        setLoading(true);
        binding.acceptButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the action_edit id, and only when the view model holds an appointment; it
        // opens the answer screen with that appointment's JSON.
        if (v.getId() == R.id.action_edit) {
            if (binding.viewModel.appointment != null)
                ConsultationAnswerActivity.start(this, v, binding.viewModel.appointment.toJson());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.TherapistActionDoneEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

        // A completed therapist action reloads the appointment shown.
        fetchAppointment();
        // Pairs with the showLoading(false) in onAction: once the action's result event arrives, the
        // on-going dialog gets showLoading(true) again (if this screen opened one).
        if (onGoingDialog != null) onGoingDialog.showLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.TherapistActionFailedEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

        // A failed action does not reload; only the dialog's loading state is restored.
        if (onGoingDialog != null) onGoingDialog.showLoading(true);
    }

    @Override
    public final void onAction(Appointment appointment, int actionType) {
        if (AppUtils.isNetworkConnected(this)) {
            // Called with false before the job is queued; TherapistActionDoneEvent or TherapistActionFailedEvent later call it with true.
            onGoingDialog.showLoading(false);

            MyApplication.addJob(new TherapistActionJob(appointment.getApptId(), actionType));
        } else {
            // When offline, no job is queued and the dialog's loading state is left unchanged.
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
