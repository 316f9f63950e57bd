package com.lanviza.activities;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.lanviza.ApiKeys;
import com.lanviza.http.ResponseCallback;
import com.lanviza.utils.DialogUtils;

import java.util.Timer;

/**
 * @hide
 * Handles callback for feedback network action
 */
final class FeedbackCallback extends ResponseCallback {
    final ProvideFeedbackActivity activity;

    /**
     * Constructs a new callback.
     *
     * @param activity Activity context to be used for the callbacks.
     */
    FeedbackCallback(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.getWindow().setFeatureInt(Window.FEATURE_INDETERMINATE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
    }

    @Override
    public final void onSuccess(String response) {
        super.onSuccess(response);
        showResult(true);
    }

    @Override
    public final void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        showResult(false);
    }

    /**
     * Attempts to center the title of the given {AlertDialog}.
     *
     * @param dialog Dialog to alter.
     */
    private static void centerDialogTitle(AlertDialog dialog) {
        // try to center the title text
        try {
            TextView title = dialog.findViewById(android.R.id.title);
            if (title != null)
                title.setGravity(Gravity.CENTER);
        } catch (Exception ignored) {
        }
    }


    /**
     * Will show a dialog to the user informing them of the result
     * of an activity action.
     *
     * @param result Result of the activity.
     */
    private void showResult(boolean result) {
        activity.getWindow().setFeatureInt(Window.FEATURE_INDETERMINATE_PROGRESS, Window.PROGRESS_VISIBILITY_OFF);

        if (activity.progressDialog != null) {
            DialogUtils.dismissDialog(activity.progressDialog);
            activity.progressDialog = null;

            AlertDialog.Builder dlg = DialogUtils.createDialogBuilder(activity);
            dlg.setTitle(result ? "✓ Sent!" : "Oops! Something went wrong, Pleas check your internet connection.");

            AlertDialog alert = dlg.create();

            if (!activity.isFinishing()) {
                alert.show();
            }

            // on success, schedule a task on the dialog after 2.5 seconds
            if (result) {
                final String code = ApiKeys.FEEDBACK_SENT;
                Timer timer = new Timer();
                timer.schedule(new SentDialogTask(this, alert, timer), 2500 /* 2.5s */);
            } else {
                final String code = ApiKeys.FEEDBACK_FAILED;
            }
        }
    }
}
