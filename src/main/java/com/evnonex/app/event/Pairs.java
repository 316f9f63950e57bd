package com.evnonex.app.event;

import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.Form;

public final class Pairs {

    public static class EmptyPair {
    }

    public static class FormPair {
        public Form form;

        public FormPair(Form form) {
            this.form = form;
        }
    }

    public static class EmptyFormPair {
    }

    public static class AppointmentFormPair {
        /**
         * This field is package-private, unlike form, so only code in this package can read the
         * appointment.
         */
        Appointment appointment;
        public Form form;

        public AppointmentFormPair(Appointment appointment, Form form) {
            this.appointment = appointment;
            this.form = form;
        }
    }
}
