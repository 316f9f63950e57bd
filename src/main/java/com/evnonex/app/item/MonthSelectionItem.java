/*
 * Shows a month and year, formatted by AppUtils.formatMonthYear, in a value row. A full bind
 * writes the text, and a month_year_update payload rewrites only the text from the current month
 * field.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.norrolor.util.AppUtils;
import com.evnonex.app.binding.ValueBinding;
import com.evnonex.app.therapist.R;

import java.util.List;

import org.threeten.bp.Instant;

public final class MonthSelectionItem extends com.xwray.groupie.databinding.BindableItem {
    /**
     * Public and mutable; the view changes only on a later bind, for instance one carrying
     * month_year_update.
     */
    public Instant month;

    @Override
    public void bind(ViewDataBinding binding, int position) {
        ValueBinding itemBinding = (ValueBinding) binding;
        itemBinding.valueText.setText(AppUtils.formatMonthYear(month));
        itemBinding.executePendingBindings();
    }

    @Override
    public int getLayout() {
        return R.layout.item_month_selection;
    }

    public MonthSelectionItem(Instant month) {
        this.month = month;
        notifyChanged(Integer.valueOf(0));
    }

    @Override
    public void bind(ViewDataBinding binding, int position, List payloads) {
        ValueBinding itemBinding = (ValueBinding) binding;
        //if no payloads call super for default binding
        if (payloads.isEmpty()) {
            super.bind(itemBinding, position, payloads);
            return;
        }
        // Payloads other than month_year_update leave the text as it was.
        if (payloads.contains("month_year_update")) {
            itemBinding.valueText.setText(AppUtils.formatMonthYear(month));
        }
    }
}
