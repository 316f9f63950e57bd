/*
 * Shows a header text with an optional custom color; a full bind sets text and color, while a
 * text_color_change payload reapplies only the color.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.TitleLayoutBinding;
import com.evnonex.app.therapist.R;

import java.util.List;

public final class TextHeaderItem extends com.xwray.groupie.databinding.BindableItem {

    String text;
    int textColor;

    @Override
    public int getLayout() {
        return R.layout.item_text_header;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        TitleLayoutBinding itemBinding = (TitleLayoutBinding) binding;
        itemBinding.titleText.setText(text);
        // 0 means no color was given, so the layout's own text color stays, as with the
        // one-argument constructor.
        if (textColor != 0) {
            itemBinding.titleText.setTextColor(textColor);
        }
        itemBinding.executePendingBindings();
    }

    @Override
    public void bind(ViewDataBinding binding, int position, List payloads) {
        TitleLayoutBinding itemBinding = (TitleLayoutBinding) binding;
        //if no payloads call super for default binding
        if (payloads.isEmpty()) {
            super.bind(itemBinding, position, payloads);
            return;
        }
        // Unlike the full bind, this applies textColor even when it is 0, which is transparent as
        // an Android color int.
        if (payloads.contains("text_color_change")) {
            itemBinding.titleText.setTextColor(textColor);
            itemBinding.executePendingBindings();
        }
    }

    public TextHeaderItem(String text) {
        this.text = text;
        notifyChanged();
    }

    public TextHeaderItem(String text, int color) {
        this.text = text;
        textColor = color;
        notifyChanged();
    }
}
