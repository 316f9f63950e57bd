/*
 * A row that inflates the progress layout and binds no data to it. Only unbinding is overridden,
 * to pass the holder on to the data-binding superclass.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.therapist.R;

public final class ProgressItem extends com.xwray.groupie.databinding.BindableItem {

    @Override
    public void unbind(com.xwray.groupie.ViewHolder holder) {
        // The cast throws if the holder is not the data-binding ViewHolder.
        super.unbind((com.xwray.groupie.databinding.ViewHolder) holder);
    }

    @Override
    public int getLayout() {
        return R.layout.item_progress;
    }

    /**
     * Nothing is bound, so the layout shows as inflated.
     */
    @Override
    public void bind(ViewDataBinding binding, int position) {
    }
}
