/*
 * Shows one badge through the badge binding. The badge is stored once by the constructor and read
 * again at each full bind, while partial updates are left to the superclass.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.BadgeBinding;
import com.evnonex.app.entity.Badge;
import com.evnonex.app.therapist.R;

import java.util.List;
import java.util.Objects;

/**
 * Badge row. Equal badges make equal items, and the hash follows the badge alone.
 */
public final class QualificationItem extends com.xwray.groupie.databinding.BindableItem {

    Badge badge;

    @Override
    public int getLayout() {
        return R.layout.item_qualification;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        BadgeBinding itemBinding = (BadgeBinding) binding;
        // The badge goes to the layout as is, with no null check in this class.
        itemBinding.setBadge(badge);
        itemBinding.executePendingBindings();
    }

    @Override
    public void bind(ViewDataBinding binding, int position, List payloads) {
        BadgeBinding itemBinding = (BadgeBinding) binding;
        // Payloads are never inspected, so every partial update takes the superclass path.
        super.bind(itemBinding, position, payloads);
    }

    public QualificationItem(Badge badge) {
        this.badge = badge;
        notifyChanged();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so the class check accepts only another QualificationItem.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final QualificationItem other = (QualificationItem) o;
        // Two items that both hold a null badge compare equal.
        return Objects.equals(badge, other.badge);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the badge in a one-element array, so a null badge gives a hash of 31.
        return Objects.hash(badge);
    }
}
