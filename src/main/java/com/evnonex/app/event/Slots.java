package com.evnonex.app.event;

import com.evnonex.app.entity.Appointment;

public final class Slots {

    public static class EmptySlotEvent {
    }

    public static class EmptySlots {
    }

    public static class TimeSlot {
        public long startTime;
        /**
         * This field is package-private while startTime is public, so code outside this package
         * can read only the start.
         */
        long endTime;

        public TimeSlot(final long startTime, final long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public static class AppointmentSlot {
        public Appointment appointment;

        public AppointmentSlot(final Appointment appointment) {
            this.appointment = appointment;
        }
    }

    public static class EmptyAppointmentSlot {
    }

    public static class EmptyTimeSlot {
    }

}
