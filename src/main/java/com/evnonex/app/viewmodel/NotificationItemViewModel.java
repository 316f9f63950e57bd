/*
 * Wraps one Notification for data binding; the no-argument constructor leaves it null for the
 * public field to be set later, and getCreatedDate returns null when the notification or its date
 * is missing.
 */
package com.evnonex.app.viewmodel;

import android.databinding.BaseObservable;

import com.evnonex.app.entity.Notification;

import org.threeten.bp.Instant;

public final class NotificationItemViewModel extends BaseObservable {

    public Notification notification;

    public NotificationItemViewModel() {
    }

    public NotificationItemViewModel(Notification notification) {
        this.notification = notification;
    }

    public Instant getCreatedDate() {
        Instant createdDate = null;
        if (notification != null && notification.getCreatedDate() != null) {
            createdDate = notification.getCreatedDate();
        }
        return createdDate;
    }

}
