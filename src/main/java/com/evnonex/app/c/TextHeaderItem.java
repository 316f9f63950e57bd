package com.evnonex.app.c;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TitleLayoutBinding;
import com.evnonex.app.therapist.R;

import java.util.List;

public final class TextHeaderItem extends com.d.a.a.a_2 {

    String text;
    int textColor;

    @Override
    public int a() {
        return R.layout.item_text_header;
    }

    @Override
    public void a(ViewDataBinding binding) {
        TitleLayoutBinding itemBinding = (TitleLayoutBinding) binding;
        itemBinding.titleText.setText(text);
        // A colour of 0 means none was given, so the layout's own text colour is kept.
        if (textColor != 0) {
            itemBinding.titleText.setTextColor(textColor);
        }
        itemBinding.a();
    }

    @Override
    public void a(ViewDataBinding binding, int position, List payloads) {
        TitleLayoutBinding itemBinding = (TitleLayoutBinding) binding;
        //if no payloads call super for default binding
        if (payloads.isEmpty()) {
            super.a(itemBinding, position, payloads);
            return;
        }
        if (payloads.contains("text_color_change")) {
            // Unlike the full bind, a colour of 0 is applied as is here, which makes the text
            // fully transparent.
            itemBinding.titleText.setTextColor(textColor);
            itemBinding.a();
        }
    }

    public TextHeaderItem(String text) {
        this.text = text;
        f();
    }

    public TextHeaderItem(String text, int color) {
        this.text = text;
        textColor = color;
        f();
    }
}
