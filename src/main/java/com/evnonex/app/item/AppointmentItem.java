/*
 * Wraps an appointment as a data-bound list row whose layout depends on the appointment status.
 * The constructor uses the appointment id as the item id and builds a view model. A full bind
 * pushes the view model and this item into the binding, and a visible_change payload only toggles
 * the card. Dialog results go to an optional click listener, and equality rests on the appointment
 * alone.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.evnonex.app.binding.AppointmentItemBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.DialogCallback;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

import java.util.List;
import java.util.Objects;

public final class AppointmentItem extends com.xwray.groupie.databinding.BindableItem<ViewDataBinding> implements DialogCallback {
    public Appointment appointment;
    public AppointmentClickListener listener;
    AppointmentItemViewModel viewModel;
    boolean visible;
    int position;

    public AppointmentItem(Appointment appointment, int position) {
        super(appointment.getApptId());
        this.appointment = appointment;
        this.position = position;
        this.viewModel = new AppointmentItemViewModel(appointment);
        // The list position is copied into the view model as its view type; it takes no part in
        // equals or hashCode.
        this.viewModel.viewType = position;
        notifyChanged();
    }

    @Override
    public int getLayout() {
        // statuses 3, 6 and 9 use the plain appointment layout
        boolean requestAppointment =
                (appointment.getApptStatus() != 3)
                        && (appointment.getApptStatus() != 6)
                        && (appointment.getApptStatus() != 9);

        // For example, status 3 keeps requestAppointment false and yields item_appointment, while
        // status 4 yields item_request_appointment.
        if (requestAppointment) {
            return R.layout.item_request_appointment;
        }

        return R.layout.item_appointment;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        binding.setVariable(18, viewModel);
        binding.setVariable(17, this);
        binding.executePendingBindings();
    }

    @Override
    public void bind(ViewDataBinding binding, int position, List<Object> payloads) {
        //if no payloads call super for default binding
        if (payloads.isEmpty()) {
            super.bind(binding, position, payloads);
            return;
        }
        // The card is reached only through AppointmentItemBinding, so any other binding and any
        // other payload leave the view as it was.
        if (payloads.contains("visible_change") && binding instanceof AppointmentItemBinding) {
            AppointmentItemBinding itemBinding = (AppointmentItemBinding) binding;
            itemBinding.card.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDialogResult() {
        // Without a listener the dialog result is dropped.
        if (listener != null) {
            listener.onAppointmentClick(appointment);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AppointmentItem other = (AppointmentItem) o;
        return Objects.equals(appointment, other.appointment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appointment);
    }

    public interface AppointmentClickListener {
        void onAppointmentClick(Appointment appointment);
    }

}
