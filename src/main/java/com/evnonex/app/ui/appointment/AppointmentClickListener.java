/*
 * Click callbacks for accepting, changing status and copying appointment details.
 */
package com.evnonex.app.ui.appointment;

import android.view.View;

public interface AppointmentClickListener {
    void onAcceptClick(View view);
    void onUpdateStatusClick(View view);
    void onCopyAddressClick(View view);
}
