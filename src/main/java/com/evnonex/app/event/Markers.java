/*
 * Collects field-less event classes that report outcomes of login, password reset and change, TAC
 * sending, help and therapist loading, and account requests purely by their type.
 */
package com.evnonex.app.event;

public final class Markers {

    public static final class PasswordResetFailedEvent {
    }

    /**
     * LoginError1002Event and LoginError1005Event hold nothing but their names, so receivers must
     * handle each type on its own.
     */
    public static final class LoginError1002Event {
    }

    public static final class TacSendFailedEvent {
    }

    public static final class HelpLoadedEvent {
    }

    public static class TacSentEvent {
    }

    public static class AccountRequestFailedEvent {
    }

    public static class PasswordChangeFailedEvent {
    }

    public static final class PasswordResetEvent {
    }

    public static final class TherapistLoadFailedEvent {
    }

    public static final class HelpLoadFailedEvent {
    }

    public static class PasswordChangedEvent {
    }

    public static final class LoginError1005Event {
    }

    public static class LoginSuccessEvent {
    }

    public static class TherapistLoadedEvent {
    }
}
