package com.lanviza.activities;

import android.content.DialogInterface;

import com.lanviza.utils.DialogUtils;

/**
 * @hide
 * Click listener that triggers retry for account checks.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;

    /**
     * Constructs a new RetryClickListener instance
     *
     * @param activity WelcomeActivity to be associated with.
     *                 Note that this is a closure.
     */
    RetryClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the invalid session dialog and checks the account again.
     *
     * @param dialog Dialog that was clicked.
     * @param which  Unused.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.cancelInvalidSessionDialog();
        DialogUtils.dismissDialog(dialog);
        activity.proceedWithAccountCheck();
    }
}
