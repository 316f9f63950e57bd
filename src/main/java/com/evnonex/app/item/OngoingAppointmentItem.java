/*
 * Shows an ongoing appointment as a card with an action button that reports clicks to an optional
 * listener. A full bind pushes the view model and attaches the click handler, while payloads
 * refresh only the button's enabled state or the visibility of the card and button. The
 * appointment id is the item id, and equality depends only on the appointment.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.evnonex.app.binding.AppointmentCardBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

import java.util.List;
import java.util.Objects;

public final class OngoingAppointmentItem extends com.xwray.groupie.databinding.BindableItem implements View.OnClickListener {

    public OnAppointmentClickListener listener;
    public Appointment appointment;
    public AppointmentItemViewModel viewModel;
    /**
     * Drives card and button visibility under visible_change; false hides both with View.GONE.
     */
    boolean enabledFlag = false;
    boolean buttonEnabled = true;

    @Override
    public int getLayout() {
        return R.layout.item_on_going_appointment;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        AppointmentCardBinding itemBinding = (AppointmentCardBinding) binding;
        itemBinding.setViewModel(viewModel);
        itemBinding.executePendingBindings();
        // The click handler is set on every full bind, so a recycled view always reports to the
        // item bound last.
        itemBinding.actionButton.setOnClickListener(this);
    }

    @Override
    public void bind(ViewDataBinding binding, int position, List payloads) {
        AppointmentCardBinding itemBinding = (AppointmentCardBinding) binding;
        //if no payloads call super for default binding
        if (payloads.isEmpty()) {
            super.bind(itemBinding, position, payloads);
            return;
        }
        // button_enabled is checked first, so a payload list holding both keys updates only the
        // button's enabled state.
        if (payloads.contains("button_enabled")) {
            itemBinding.actionButton.setEnabled(buttonEnabled);
        } else if (payloads.contains("visible_change")) {
            itemBinding.card.setVisibility(enabledFlag ? View.VISIBLE : View.GONE);
            itemBinding.actionButton.setVisibility(enabledFlag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks with no listener set are ignored.
        if (listener != null) {
            listener.onAppointmentClick(appointment);
        }
    }

    public OngoingAppointmentItem(Appointment appointment) {
        super(appointment.getApptId());
        this.appointment = appointment;
        this.viewModel = new AppointmentItemViewModel(appointment);
        notifyChanged(Integer.valueOf(0));
    }

    public static void noOp() {}

    /**
     * Unboxing a null argument throws NullPointerException; the payload lets the list refresh just
     * the button.
     */
    public void setButtonEnabled(Boolean enabled){
        this.buttonEnabled = enabled;
        notifyChanged("button_enabled");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OngoingAppointmentItem other = (OngoingAppointmentItem) o;
        return Objects.equals(appointment, other.appointment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appointment);
    }

    public interface OnAppointmentClickListener {
        void onAppointmentClick(Appointment appointment);
    }
}
