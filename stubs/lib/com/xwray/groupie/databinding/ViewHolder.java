// Stand-in for groupie-databinding 2.x `com.xwray.groupie.databinding.ViewHolder` (library not served
// by a registry here): a row holder that keeps the row's data binding.
package com.xwray.groupie.databinding;

import android.databinding.ViewDataBinding;

public class ViewHolder<T extends ViewDataBinding> extends com.xwray.groupie.ViewHolder {

    public final T binding;

    public ViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
