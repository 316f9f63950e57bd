/*
 * Shows an earnings summary for one appointment through a view model. The constructor builds that
 * view model from the appointment, and each full bind hands it to the layout.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.EarningsSummaryBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

public final class TransactionDetailItem extends com.xwray.groupie.databinding.BindableItem {

    Appointment appointment;
    AppointmentItemViewModel viewModel;

    @Override
    public int getLayout() {
        return R.layout.item_transaction_detail;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        EarningsSummaryBinding itemBinding = (EarningsSummaryBinding) binding;
        // Only the view model reaches the layout. The appointment field is not read here.
        itemBinding.setViewModel(viewModel);
        itemBinding.executePendingBindings();
    }

    public TransactionDetailItem(Appointment appointment) {
        this.appointment = appointment;
        // The view model is built once, so reassigning appointment later does not change what the
        // row shows.
        viewModel = new AppointmentItemViewModel(appointment);
        notifyChanged(Integer.valueOf(0));
    }
}
