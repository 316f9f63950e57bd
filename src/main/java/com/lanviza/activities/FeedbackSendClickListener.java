package com.lanviza.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanviza.ApiKeys;
import com.lanviza.api.ApiClient;
import com.lanviza.http.RequestParams;
import com.lanviza.utils.DialogUtils;
import com.lanviza.crash.EmailValidator;

/**
 * @hide
 * OnClick listener for the "Send Feedback" button
 */
final class FeedbackSendClickListener implements View.OnClickListener {
    private ProvideFeedbackActivity activity;

    /**
     * Constructs a new OnClick listener.
     *
     * @param activity Activity that has the button.
     *                 Note that this is a closure.
     */
    FeedbackSendClickListener(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Override of OnClick listener sends the feedback to the
     * server via an API call.
     *
     * @param v View to be clicked, unused.
     */
    @Override
    public final void onClick(View v) {
        String feedbackMessage = ((EditText) this.activity.findViewById(1002)).getText().toString();
        String reporterEmail = ((EditText) this.activity.findViewById(1003)).getText().toString();

        // if message is empty, show an alert to the user
        if (feedbackMessage.isEmpty() || (this.activity.isEmailRequired() && (reporterEmail.isEmpty() || !EmailValidator.isValidEmail(reporterEmail)))) {
            AlertDialog.Builder dlg = DialogUtils.createDialogBuilder(activity);

            if (feedbackMessage.isEmpty()) {
                dlg.setTitle("Can't send an empty message, please type something.");
            } else if (reporterEmail.isEmpty()) {
                dlg.setTitle("Please enter your email address.");
            } else if (!EmailValidator.isValidEmail(reporterEmail)) {
                dlg.setTitle("Invalid email address, try again.");
            }

            dlg.setCancelable(true);
            AlertDialog alert = dlg.create();

            if (!this.activity.isFinishing()) {
                alert.show();
            }
            return;
        }

        this.activity.saveReporterEmail(reporterEmail);

        // hide keyboard
        hideKeyboard();

        // show progress dialog
        this.activity.progressDialog = new ProgressDialog(activity);
        this.activity.progressDialog.setIndeterminate(true);
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.progressDialog.setTitle("Sending Feedback..");
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.activity.progressDialog.setProgressNumberFormat(null);

        this.activity.progressDialog.setOnCancelListener(this.activity.cancelListener);
        this.activity.progressDialog.setCancelable(true);

        this.activity.progressDialog.show();

        // read the session extras
        final Bundle bundle = this.activity.getIntent().getExtras();

        // post feedback using API
        RequestParams params = new RequestParams();
        params.put("sessionToken", bundle.getString(ApiKeys.EXTRA_SESSION_TOKEN));
        params.put("text", feedbackMessage);
        params.put("timestamp", String.valueOf(bundle.getFloat(ApiKeys.EXTRA_TIMESTAMP)));

        if (this.activity.isEmailRequired()) {
            params.put("reporterEmail", reporterEmail);
        }

        String apiEndpoint = bundle.getString(ApiKeys.EXTRA_ENDPOINT);
        ApiClient client = new ApiClient(apiEndpoint);
        client.sendFeedback(params, new FeedbackCallback(activity));
    }

    /**
     * Attempts to hide the soft keyboard
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View feedbackBox = this.activity.findViewById(1002);
            imm.hideSoftInputFromWindow(feedbackBox.getWindowToken(), 0);
        } catch (Exception ignored) {
            // ignored
        }
    }
}
