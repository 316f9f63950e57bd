package com.evnonex.app.event;

import com.evnonex.app.entity.Appointment;

import java.util.List;

/**
 * Holders for appointment lookup results. The Failed variants carry no data and signal a missing
 * result by type alone.
 */
public final class Results {

    public static class UpcomingAppointmentEvent {
        public long filterType;
        public Appointment appointment;

        public UpcomingAppointmentEvent(long filterType, Appointment appointment){
            this.filterType = filterType;
            this.appointment = appointment;
        }
    }

    public static class AppointmentListFailedEvent {
    }

    public static class AppointmentDetailLoadedEvent {
        public Appointment appointment;

        public AppointmentDetailLoadedEvent(Appointment appointment){
            this.appointment = appointment;
        }
    }

    public static class AppointmentDetailFailedEvent {
    }

    public static class AppointmentListLoadedEvent {
        public long filterType, skip;
        public List<Appointment> appointments;

        /**
         * The argument order is filterType, list, skip, which differs from the field order. Swapping
         * the two longs still compiles.
         */
        public AppointmentListLoadedEvent (long filterType, List<Appointment> appointments, long skip) {
            this.filterType = filterType;
            this.appointments = appointments;
            this.skip = skip;
        }
    }

}
