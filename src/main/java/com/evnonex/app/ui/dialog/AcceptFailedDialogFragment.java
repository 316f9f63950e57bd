/*
 * Shows a dialog telling the user that booking an appointment failed. newInstance packs the
 * appointment JSON into the arguments, onCreate parses it into an appointment and view model, and
 * onCreateDialog inflates the layout, puts the view model's formatted date into the title and
 * sends both buttons to onClick. Because the fragment lifecycle calls onCreate before
 * onCreateDialog, viewModel must already be set when the title is built.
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

import com.evnonex.app.binding.ReminderDialogBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

/**
 * Shown after AppointmentEvents.AppointmentAcceptRejectedEvent. Both buttons only close it, and it registers for no events.
 */
public final class AcceptFailedDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * "json" holds the appointment JSON. Any earlier fragment tagged "AcceptFailedDialog" is
     * handled in the same transaction.
     */
    public static AcceptFailedDialogFragment newInstance(FragmentManager fm, String json) {
        // Only the removal goes into this transaction. The new fragment is not added here, so the
        // lookup finds an earlier dialog only if it was shown under the tag "AcceptFailedDialog".
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("AcceptFailedDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // commit schedules the removal rather than running it at once.
        ft.commit();

        AcceptFailedDialogFragment fragment = new AcceptFailedDialogFragment();
        Bundle args = new Bundle();
        args.putString("json", json);
        fragment.setArguments(args);
        return fragment;
    }

    String json;

    /**
     * In this class the appointment is used only to build viewModel.
     */
    Appointment appointment;

    /**
     * onCreateDialog reads this without a null check, so the "json" argument must be non-empty for
     * the dialog to be built.
     */
    AppointmentItemViewModel viewModel;

    /**
     * Set in onCreateDialog. Its actionButton and closeButton both report to onClick.
     */
    ReminderDialogBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        {
            if (bundle == null) return;
            json = bundle.getString("json");
            // An empty or missing JSON string leaves appointment and viewModel null.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            appointment = Appointment.fromJson(json);
            viewModel = new AppointmentItemViewModel(appointment);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(getContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        // No parent is given because AlertDialog.Builder.setView attaches the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_accept_failed, null, false);
        // The title is the booking-failed text with the appointment's formatted date.
        binding.title.setText(getString(R.string.booking_failed_title, viewModel.getFormattedDate()));
        Button doneBtn = binding.actionButton;
        // The action button reuses the confirm label, but onClick treats it the same as the close
        // button.
        doneBtn.setText(R.string.confirm_btn);
        doneBtn.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        return new AlertDialog.Builder(contextThemeWrapper).setView(binding.getRoot()).create();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Outside touches do not cancel the dialog. The window background is made transparent.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onClick(View v) {
        // The ids done_btn and close_btn must match the layout's action and close buttons. A click
        // from any other view does nothing.
        if (v.getId() ==  R.id.done_btn
                || v.getId() ==  R.id.close_btn) {
            dismiss();
        }
    }
}
