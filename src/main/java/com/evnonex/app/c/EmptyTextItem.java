package com.evnonex.app.c;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TitleFrameBinding;
import com.evnonex.app.therapist.R;

import java.util.List;

public final class EmptyTextItem extends com.d.a.a.a_2 {

    String text;
    /**
     * Holds an Android View visibility constant. The starting value 0 is View.VISIBLE.
     */
    int visibility = 0;

    @Override
    public int a() {
        return R.layout.item_empty_text;
    }

    @Override
    public void a(ViewDataBinding binding) {
        TitleFrameBinding itemBinding = (TitleFrameBinding) binding;
        itemBinding.title.setText(text);
        itemBinding.a();
    }

    @Override
    public void a(ViewDataBinding binding, int position, List payloads) {
        TitleFrameBinding itemBinding = (TitleFrameBinding) binding;
        //if no payloads call super for default binding
        if (payloads.isEmpty()) {
            super.a(itemBinding, position, payloads);
            return;
        }
        // This payload applies only the container visibility. The text is not rebound, so a
        // changed text needs a full bind.
        if (payloads.contains("text_visibility")) {
            itemBinding.container.setVisibility(visibility);
            itemBinding.a();
        }
    }

    public EmptyTextItem(String text) {
        this.text = text;
        f();
    }
}
