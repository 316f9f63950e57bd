/*
 * Shows a fixed text in a framed row, and lets the container's visibility change through a
 * text_visibility payload without redrawing the text.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TitleFrameBinding;
import com.evnonex.app.therapist.R;

import java.util.List;

public final class EmptyTextItem extends com.xwray.groupie.databinding.BindableItem {

    String text;
    /**
     * Holds an Android View visibility constant; 0 is View.VISIBLE.
     */
    int visibility = 0;

    @Override
    public int getLayout() {
        return R.layout.item_empty_text;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        TitleFrameBinding itemBinding = (TitleFrameBinding) binding;
        itemBinding.title.setText(text);
        itemBinding.executePendingBindings();
    }

    @Override
    public void bind(ViewDataBinding binding, int position, List payloads) {
        TitleFrameBinding itemBinding = (TitleFrameBinding) binding;
        //if no payloads call super for default binding
        if (payloads.isEmpty()) {
            // A full bind sets only the text, so a visibility change reaches the container only
            // through the payload path.
            super.bind(itemBinding, position, payloads);
            return;
        }
        if (payloads.contains("text_visibility")) {
            // Other payloads are ignored.
            itemBinding.container.setVisibility(visibility);
            itemBinding.executePendingBindings();
        }
    }

    public EmptyTextItem(String text) {
        this.text = text;
        notifyChanged();
    }
}
