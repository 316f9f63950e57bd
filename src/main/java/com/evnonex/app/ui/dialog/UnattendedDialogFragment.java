/*
 * Tells the user that an appointment was unattended. Its single View button passes the appointment
 * to an UnattendedActionListener and then closes the dialog. The appointment comes from JSON in
 * the arguments, and its formatted date fills the unattended_message title. A new instance
 * schedules removal of any dialog already tagged "UnattendedDialog".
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

import com.evnonex.app.binding.ProgressDialogBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

public final class UnattendedDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * AppointmentListFragment implements this and opens the appointment's detail screen.
     */
    public interface UnattendedActionListener {
        void onUnattendedView(Appointment appointment);
    }

    /**
     * commit only schedules the removal, so the caller should show the returned dialog under the
     * "UnattendedDialog" tag.
     */
    public static UnattendedDialogFragment newInstance(FragmentManager fm, Appointment appointment) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("UnattendedDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();

        UnattendedDialogFragment fragment = new UnattendedDialogFragment();
        Bundle args = new Bundle();
        args.putString("json", appointment.toJson());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before the View button is tapped, because onClick calls it without a null check.
     */
    public UnattendedActionListener listener;

    Appointment appointment;

    ProgressDialogBinding binding;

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
            // The appointment stays null when the arguments or the JSON string are missing or
            // empty.
            appointment = Appointment.fromJson(json);
            if (appointment == null) {
                return;
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(getContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_unattended, null, false);
        Button doneBtn = binding.actionButton;
        doneBtn.setText("View");
        doneBtn.setOnClickListener(this);
        // This view model is built only to format the date for the title and is not kept.
        AppointmentItemViewModel viewModel = new AppointmentItemViewModel(appointment);
        binding.title.setText(binding.title.getContext().getString(R.string.unattended_message,
                viewModel.getFormattedDate()));
        return new AlertDialog.Builder(contextThemeWrapper).setView(binding.getRoot()).create();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Touches outside do not dismiss it, so the View button is the only control this dialog
        // wires up.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() ==  R.id.done_btn) {
            // The listener runs before dismiss, so it receives the appointment while the dialog is
            // still attached.
            listener.onUnattendedView(appointment);
            dismiss();
        }
    }
}
