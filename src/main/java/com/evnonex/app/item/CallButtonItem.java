/*
 * Renders a call button row whose title, background color and icon switch between a police and an
 * admin variant based on callType.
 */
package com.evnonex.app.item;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.CategoryItemBinding;
import com.evnonex.app.therapist.R;

public final class CallButtonItem extends com.xwray.groupie.databinding.BindableItem {

    // 2 selects the police call button, anything else the admin one
    public int callType;

    @Override
    public void bind(ViewDataBinding binding, int position) {
        // The cast assumes item_call_button inflates to a CategoryItemBinding; any other binding
        // throws ClassCastException.
        CategoryItemBinding itemBinding = (CategoryItemBinding) binding;
        final Context context = itemBinding.getRoot().getContext();
        // For example, callType 2 gives the police string, color and drawable, while 0, 1 or 3 all
        // give the admin ones.
        itemBinding.title.setText(callType == 2 ? context.getString(R.string.call_police) : context.getString(R.string.call_admin));
        itemBinding.container.setBackgroundColor(callType == 2 ? android.support.v4.content.ContextCompat.getColor(itemBinding.container.getContext(), R.color.colorPolice) : android.support.v4.content.ContextCompat.getColor(itemBinding.container.getContext(), R.color.colorAdmin));
        itemBinding.icon.setImageDrawable(callType == 2 ? android.support.v7.content.res.AppCompatResources.getDrawable(context, R.drawable.call_police) : android.support.v7.content.res.AppCompatResources.getDrawable(context, R.drawable.call_admin));
        // Flushes pending bindings now so the row is drawn complete in this frame.
        itemBinding.executePendingBindings();
    }

    @Override
    public int getLayout() {
        return R.layout.item_call_button;
    }

    public CallButtonItem(int callType) {
        this.callType = callType;
        notifyChanged(Integer.valueOf(0));
    }
}
