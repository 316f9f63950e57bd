/*
 * Callback receiving an appointment to accept; AppointmentDetailActivity queues the acceptance
 * job.
 */
package com.evnonex.app.ui.appointment;

import com.evnonex.app.entity.Appointment;

public interface AppointmentUpdateListener {
    void onAcceptAppointment(Appointment appointment);
}
