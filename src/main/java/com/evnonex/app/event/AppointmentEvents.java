/*
 * Groups appointment events as static nested classes. Four carry no data, so subscribers tell them
 * apart by type alone; TherapistActionDoneEvent carries an appointment id and an action code, and
 * AppointmentAcceptRejectedEvent carries the appointment itself.
 */
package com.evnonex.app.event;

import com.evnonex.app.entity.Appointment;

public final class AppointmentEvents {

    public static class AppointmentAcceptedEvent {
    }

    public static class AppointmentListChangedEvent {
    }

    public static class TherapistActionDoneEvent {
        public long appointmentId;
        /**
         * This field is package-private while appointmentId is public, so code outside this package
         * can read only the appointment id.
         */
        long actionCode;

        public TherapistActionDoneEvent(final long appointmentId, final long actionCode) {
            this.appointmentId = appointmentId;
            this.actionCode = actionCode;
        }
    }

    public static class AppointmentAcceptRejectedEvent {
        public Appointment appointment;

        public AppointmentAcceptRejectedEvent(final Appointment appointment) {
            // Keeps the caller's object, not a copy, so later changes to that appointment show
            // through the event.
            this.appointment = appointment;
        }
    }

    public static class AppointmentAcceptFailedEvent {
    }

    public static class TherapistActionFailedEvent {
    }

}
