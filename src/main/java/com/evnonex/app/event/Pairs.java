/*
 * Groups form load events: the loaded variants carry the form, and the failed variants carry
 * nothing.
 */
package com.evnonex.app.event;

import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.Form;

public final class Pairs {

    public static class ConsultationFormFailedEvent {
    }

    public static class FormLoadedEvent {
        public Form form;

        public FormLoadedEvent(Form form) {
            this.form = form;
        }
    }

    public static class FormFailedEvent {
    }

    public static class ConsultationFormLoadedEvent {
        /**
         * Package-private unlike form, so receivers outside this package can read only the form.
         */
        Appointment appointment;
        public Form form;

        public ConsultationFormLoadedEvent(Appointment appointment, Form form) {
            this.appointment = appointment;
            this.form = form;
        }
    }
}
