package com.lanviza.activities;

import android.app.AlertDialog;

import com.lanviza.d.DialogUtils;

import java.util.TimerTask;

/**
 * @hide
 * Runs on the Timer thread after the "Sent!" dialog was shown: dismisses it and closes the form
 * on the UI thread.
 */
final class SentDialogTask extends TimerTask {
    private final FeedbackCallback callback;
    private final AlertDialog dialog;

    SentDialogTask(FeedbackCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        callback.activity.runOnUiThread(new Runnable() {
            public void run() {
                DialogUtils.dismissDialog(dialog);
                callback.activity.finish();
            }
        });
    }
}
