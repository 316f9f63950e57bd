package com.evnonex.app.event;

import com.evnonex.app.entity.Appointment;

import java.util.List;

/**
 * Holders for appointment lookup results. The Empty variants carry no data and signal a missing
 * result by type alone.
 */
public final class Results {

    public static class IdentifiedAppointment {
        public long id;
        public Appointment appointment;

        public IdentifiedAppointment(long id, Appointment appointment){
            this.id = id;
            this.appointment = appointment;
        }
    }

    public static class EmptyResult {
    }

    public static class AppointmentResult {
        public Appointment appointment;

        public AppointmentResult(Appointment appointment){
            this.appointment = appointment;
        }
    }

    public static class EmptyAppointmentResult {
    }

    public static class AppointmentsInRange {
        public long startTime, endTime;
        public List<Appointment> appointments;

        /**
         * The argument order is start, list, end, which differs from the field order. Swapping the
         * two longs still compiles.
         */
        public AppointmentsInRange (long startTime, List<Appointment> appointments, long endTime) {
            this.startTime = startTime;
            this.appointments = appointments;
            this.endTime = endTime;
        }
    }

}
