/*
 * Callback through which a dialog returns an appointment and its action type.
 */
package com.evnonex.app.ui.appointment;

import com.evnonex.app.entity.Appointment;

public interface OnAppointmentActionListener {
    void onAction(Appointment appointment, int type);
}
