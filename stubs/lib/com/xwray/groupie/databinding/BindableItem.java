// Stand-in for groupie-databinding 2.x `com.xwray.groupie.databinding.BindableItem` (library not
// served by a registry here). Written from the app's items: the row's view is bound with
// DataBindingUtil, and the item binds that binding instead of the holder.
package com.xwray.groupie.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.xwray.groupie.Item;

import java.util.List;

public abstract class BindableItem<T extends ViewDataBinding> extends Item<ViewHolder<T>> {

    public BindableItem() {
        super();
    }

    public BindableItem(long id) {
        super(id);
    }

    @Override
    public ViewHolder<T> createViewHolder(View itemView) {
        T binding = DataBindingUtil.bind(itemView);
        return new ViewHolder<>(binding);
    }

    @Override
    public void bind(ViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }

    @Override
    public void bind(ViewHolder<T> viewHolder, int position, List<Object> payloads) {
        bind(viewHolder.binding, position, payloads);
    }

    public abstract void bind(T binding, int position);

    public void bind(T binding, int position, List<Object> payloads) {
        bind(binding, position);
    }
}
