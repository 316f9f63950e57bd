/*
 * One no-argument callback a dialog can call to report that it finished.
 */
package com.evnonex.app.ui.home;

public interface DialogCallback {

    void onDialogResult();
}
