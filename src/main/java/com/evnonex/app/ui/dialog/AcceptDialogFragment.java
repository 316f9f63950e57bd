/*
 * Shows an appointment rebuilt from argument JSON and passes a confirm tap to the
 * AppointmentUpdateListener set on its public field. Close dismisses it directly. The confirm
 * button is disabled when tapped, and events received between onStart and onStop re-enable it or
 * dismiss the dialog.
 */
package com.evnonex.app.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evnonex.app.binding.UserDetailBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.appointment.AppointmentUpdateListener;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirmation dialog for accepting an appointment. AppointmentEvents.AppointmentAcceptFailedEvent re-enables its button, and
 * AppointmentEvents.AppointmentAcceptedEvent closes it.
 */
public class AcceptDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The "json" argument holds the appointment JSON. Any earlier fragment tagged "AcceptDialog"
     * is handled in the same transaction before the new instance is built.
     */
    public static AcceptDialogFragment newInstance(FragmentManager fm, String json) {
        // commit only schedules the removal, so the old dialog leaves the manager on a later
        // main-thread pass rather than before this method returns.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("AcceptDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();

        AcceptDialogFragment fragment = new AcceptDialogFragment();
        Bundle args = new Bundle();
        args.putString("json", json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A plain field that is not kept in the arguments, so it must be set after each newInstance
     * call.
     */
    public AppointmentUpdateListener listener;

    /**
     * The json, appointment and viewModel fields are filled only when the arguments hold a
     * non-empty JSON string.
     */
    String json;

    Appointment appointment;

    AppointmentItemViewModel viewModel;

    UserDetailBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        {
            if (bundle == null) return;
            json = bundle.getString("json");
            // onCreateDialog reads viewModel, so callers must pass a non-empty JSON string.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            appointment = Appointment.fromJson(json);
            viewModel = new AppointmentItemViewModel(appointment);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme wrapper makes the inflated layout and the AlertDialog use AppTheme whatever
        // the host's theme is.
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(getContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_accept, null, false);
        // The appointment date, formatted by the view model, is inserted into the confirm_title
        // string.
        binding.title.setText(getString(R.string.confirm_title, viewModel.getFormattedDate()));
        binding.setViewModel(viewModel);
        Button doneBtn = binding.actionButton;
        doneBtn.setText(R.string.confirm_btn);
        doneBtn.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        return new AlertDialog.Builder(contextThemeWrapper).setView(binding.getRoot()).create();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // DialogFragment builds the dialog before onCreateView, so getDialog() is available here.
        // Touches outside do not dismiss it, and the transparent window lets the layout's own
        // background show.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==  R.id.done_btn) {
            // With no listener set, a confirm tap leaves the button enabled and does nothing.
            if (listener != null) {
                // Disabling first stops repeated taps from queuing more accept jobs while one is
                // pending.
                binding.actionButton.setEnabled(false);
                listener.onAcceptAppointment(appointment);
            }
        }
        if (v.getId() ==  R.id.close_btn) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentAcceptFailedEvent event) {
        binding.actionButton.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.AppointmentAcceptedEvent event) {
        dismiss();
    }
}
