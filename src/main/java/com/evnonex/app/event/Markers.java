package com.evnonex.app.event;

/**
 * Marker classes with no fields. Each carries meaning only by its type, so receivers match on the
 * class rather than on any data.
 */
public final class Markers {

    public static final class ReloadEvent {
    }

    public static final class ConnectionLostEvent {
    }

    public static final class ConnectionRestoredEvent {
    }

    public static final class SyncStartedEvent {
    }

    public static class SyncEvent {
    }

    public static class ErrorEvent {
    }

    public static class PasswordChangeFailedEvent {
    }

    public static final class RefreshEvent {
    }

    public static final class LogoutEvent {
    }

    public static final class LogoutFailedEvent {
    }

    public static class PasswordChangedEvent {
    }

    public static final class SessionExpiredEvent {
    }

    public static class LoadedEvent {
    }

    public static class LoadingEvent {
    }
}
