package com.evnonex.app.event;

import com.evnonex.app.entity.Notification;

import java.util.List;

/**
 * Event holders for the notification feed. The Empty classes signal absence by type alone.
 */
public final class Feeds {

    public static class NotificationsFeedEvent {
        public List<Notification> notifications;
        public long timestamp;

        public NotificationsFeedEvent(List<Notification> notifications, long timestamp) {
            this.notifications = notifications;
            this.timestamp = timestamp;
        }
    }

    public static class EmptyFeedEvent {
    }

    public static class EmptyNotificationsEvent {
    }

    public static final class RefreshedFeedEvent {
    }

    public static class EmptyFeed {
    }

    public static class PositionChangedEvent {
        public int position;

        /**
         * The position is stored as given, with no range check.
         */
        public PositionChangedEvent(int position) {
            this.position = position;
        }
    }

}
