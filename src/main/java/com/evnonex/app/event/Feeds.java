package com.evnonex.app.event;

import com.evnonex.app.entity.Notification;

import java.util.List;

/**
 * Event holders for the notification feed. The classes without fields signal their outcome by type alone.
 */
public final class Feeds {

    public static class NotificationsFeedEvent {
        public List<Notification> notifications;
        public long skip;

        public NotificationsFeedEvent(List<Notification> notifications, long skip) {
            this.notifications = notifications;
            this.skip = skip;
        }
    }

    public static class NotificationReadFailedEvent {
    }

    public static class NotificationsLoadFailedEvent {
    }

    public static final class NotificationReadEvent {
    }

    public static class UnreadCountFailedEvent {
    }

    public static class UnreadCountEvent {
        public int count;

        /**
         * The count is stored as given, with no range check.
         */
        public UnreadCountEvent(int count) {
            this.count = count;
        }
    }

}
