package com.evnonex.app.c;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.CategoryItemBinding;
import com.evnonex.app.therapist.R;

/**
 * Call button row. Its title, background colour and icon all switch on callType, and no other
 * field is read.
 */
public final class CallButtonItem extends com.d.a.a.a_2 {

    // 2 selects the police call button, anything else the admin one
    public int callType;

    @Override
    public void a(ViewDataBinding binding) {
        CategoryItemBinding itemBinding = (CategoryItemBinding) binding;
        final Context context = itemBinding.b.getContext();
        // The title, colour and icon must use the same test, or one row would mix police and admin
        // styling.
        itemBinding.title.setText(callType == 2 ? context.getString(R.string.call_police) : context.getString(R.string.call_admin));
        itemBinding.container.setBackgroundColor(callType == 2 ? android.support.v4.a.a_2.c(itemBinding.container.getContext(), R.color.colorPolice) : android.support.v4.a.a_2.c(itemBinding.container.getContext(), R.color.colorAdmin));
        itemBinding.icon.setImageDrawable(callType == 2 ? android.support.v7.c.a.b_2.b(context, R.drawable.call_police) : android.support.v7.c.a.b_2.b(context, R.drawable.call_admin));
        itemBinding.a();
    }

    @Override
    public int a() {
        return R.layout.item_call_button;
    }

    public CallButtonItem(int callType) {
        this.callType = callType;
        a(Integer.valueOf(0));
    }
}
