/*
 * Prompts for the next step on an appointment, in clock-in, clock-out or ready form. onCreate
 * parses the argument JSON and caches the therapist action type, and onCreateDialog uses that type
 * to choose every variable part of the layout. A tap on the action button passes the appointment
 * and type to the OnAppointmentActionListener without closing the dialog. showLoading lets a
 * caller swap the button for a progress view while the action runs.
 */
package com.evnonex.app.ui.dialog;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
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

import com.norrolor.util.AppUtils;
import com.evnonex.app.binding.ReminderProgressBinding;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.appointment.OnAppointmentActionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Action prompt whose title, image, button colour and label all depend on the appointment's
 * therapist action type. It closes on the close button or on AppointmentEvents.TherapistActionDoneEvent.
 */
public class OnGoingDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Schedules removal of any fragment tagged "OnGoingDialog". The caller must show the returned
     * dialog under that same tag for the next call to find it.
     */
    public static OnGoingDialogFragment newInstance(FragmentManager fm, Appointment appointment) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("OnGoingDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();

        OnGoingDialogFragment fragment = new OnGoingDialogFragment();
        Bundle args = new Bundle();
        args.putString("json", appointment.toJson());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not kept in the arguments, so it must be set after each newInstance call.
     */
    public OnAppointmentActionListener listener;

    Appointment appointment;

    ReminderProgressBinding binding;

    /**
     * Stays 0 when the arguments are missing or the JSON does not parse, and 0 falls through to
     * the ready variant.
     */
    int actionType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        {
            if (bundle == null) return;
            String json = bundle.getString("json");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            appointment = Appointment.fromJson(json);
            if (appointment == null) {
                return;
            }
            actionType = appointment.getTherapistActionType();
            if (actionType == 0) return;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(getContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_on_going, null, false);
        // Action type 2 is clock-in, 3 is clock-out; any other type shows the "ready" prompt
        binding.title.setText(actionType == 2 ? R.string.clock_in_title
                        : actionType == 3 ? R.string.clock_out_title :
                        R.string.yes_i_m_ready_title
        );
        binding.background.setImageDrawable(android.support.v7.content.res.AppCompatResources.getDrawable(binding.background.getContext(), actionType == 2 ? R.drawable.promp_3
                        : actionType == 3 ? R.drawable.promp_4 :
                        R.drawable.promp_5
        ));
        // Every choice follows the same mapping. For example, type 3 gives clock_out_title,
        // promp_4, colorGreen and clock_out_btn; type 0 or 5 gives the ready title, promp_5,
        // colorBlue and yes_i_m_ready_btn.
        binding.actionButton.setTextColor(android.support.v4.content.ContextCompat.getColor(binding.background.getContext(), actionType == 2 ? R.color.colorPurple
                        : actionType == 3 ? R.color.colorGreen :
                        R.color.colorBlue
        ));
        Button doneBtn = binding.actionButton;
        doneBtn.setText(actionType == 2 ? R.string.clock_in_btn
                : actionType == 3 ? R.string.clock_out_btn :
                R.string.yes_i_m_ready_btn);
        // The action and close buttons share this click handler, which tells them apart by view
        // id.
        doneBtn.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        return new AlertDialog.Builder(contextThemeWrapper).setView(binding.getRoot()).create();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Touches outside do not dismiss the dialog, and the transparent window lets the layout's
        // own background show.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The done event is received only between onStart and onStop.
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
            // With no listener set, the tap is ignored; the dialog stays open in both cases.
            if (listener != null) {
                listener.onAction(appointment, actionType);
            }
        }
        if (v.getId() ==  R.id.close_btn) {
            dismiss();
        }
    }

    /**
     * Swaps binding.actionButton and binding.progressContainer through toggleViews, passing
     * whether the dialog is at least STARTED.
     */
    public final void showLoading(boolean show) {
        boolean active = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        AppUtils.toggleViews(binding.actionButton, binding.progressContainer, show, active);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AppointmentEvents.TherapistActionDoneEvent result) {
        dismiss();
    }
}
