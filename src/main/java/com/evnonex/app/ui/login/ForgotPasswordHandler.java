/*
 * Click callbacks for the password-reset screen, implemented by ForgotPasswordActivity: one
 * requests a code, the other submits the reset.
 */
package com.evnonex.app.ui.login;

import android.view.View;

public interface ForgotPasswordHandler {
    void onSendTacClick(View view);

    void onDoneClick(View view);
}
