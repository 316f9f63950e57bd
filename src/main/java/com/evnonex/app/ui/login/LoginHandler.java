/*
 * Click callbacks bound to the login screen, implemented by LoginActivity: sign in, forgot
 * password, and the terms and privacy pages.
 */
package com.evnonex.app.ui.login;

import android.view.View;

public interface LoginHandler {
    void onForgotPasswordClick(View view);

    void onLoginClick(View view);

    void onTermAndConditionClick(View view);

    void onPrivatePolicyClick(View view);
}
