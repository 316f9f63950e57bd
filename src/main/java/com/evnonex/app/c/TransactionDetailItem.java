package com.evnonex.app.c;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.EarningsSummaryBinding;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.AppointmentItemViewModel;

public final class TransactionDetailItem extends com.d.a.a.a_2 {

    Appointment appointment;
    AppointmentItemViewModel viewModel;

    @Override
    public int a() {
        return R.layout.item_transaction_detail;
    }

    @Override
    public void a(ViewDataBinding binding) {
        EarningsSummaryBinding itemBinding = (EarningsSummaryBinding) binding;
        itemBinding.setViewModel(viewModel);
        itemBinding.a();
    }

    public TransactionDetailItem(Appointment appointment) {
        this.appointment = appointment;
        // The view model is built once, so reassigning appointment later does not change what the
        // row shows.
        viewModel = new AppointmentItemViewModel(appointment);
        a(Integer.valueOf(0));
    }
}
