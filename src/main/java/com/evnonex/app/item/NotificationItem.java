/*
 * Shows a notification row through a view model created once from the notification. The
 * notification id serves as the item id, and equality and hash code depend only on the wrapped
 * notification.
 */
package com.evnonex.app.item;

import android.databinding.ViewDataBinding;

import com.evnonex.app.binding.StatusBinding;
import com.evnonex.app.entity.Notification;
import com.evnonex.app.therapist.R;
import com.evnonex.app.viewmodel.NotificationItemViewModel;

import java.util.Objects;

public final class NotificationItem extends com.xwray.groupie.databinding.BindableItem {

    /**
     * Built in the constructor; replacing notification later does not rebuild it.
     */
    public NotificationItemViewModel viewModel;
    public Notification notification;

    @Override
    public int getLayout() {
        return R.layout.item_notification;
    }

    @Override
    public void bind(ViewDataBinding binding, int position) {
        StatusBinding itemBinding = (StatusBinding) binding;
        itemBinding.setViewModel(viewModel);
        itemBinding.executePendingBindings();
    }

    public NotificationItem(Notification notification) {
        // The item id comes from the notification, so a null notification throws
        // NullPointerException here before any field is set.
        super(notification.getNotificationId());
        this.notification = notification;
        viewModel = new NotificationItemViewModel(notification);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NotificationItem that = (NotificationItem) o;
        // Two items wrapping equal notifications compare equal even when their view models are
        // different objects.
        return Objects.equals(notification, that.notification);
    }

    @Override
    public int hashCode() {
        return Objects.hash(notification);
    }
}
