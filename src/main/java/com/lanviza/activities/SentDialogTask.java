package com.lanviza.activities;

import android.app.AlertDialog;

import com.lanviza.utils.DialogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @hide
 * Runs on the Timer thread after the "Sent!" dialog was shown: ends that timer's thread, then
 * dismisses the dialog and closes the form on the UI thread.
 */
final class SentDialogTask extends TimerTask {
    private final FeedbackCallback callback;
    private final AlertDialog dialog;
    private final Timer timer;

    SentDialogTask(FeedbackCallback callback, AlertDialog dialog, Timer timer) {
        this.callback = callback;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public final void run() {
        timer.cancel();
        callback.activity.runOnUiThread(new Runnable() {
            public void run() {
                DialogUtils.dismissDialog(dialog);
                callback.activity.finish();
            }
        });
    }
}
