/*
 * Host callback for the call dialogs: CallAdminDialog sends 1, CallPoliceDialog sends 2.
 */
package com.evnonex.app.ui.dialog;

public interface CallDialogListener {
    void onCallChoice(int controlType);
}
