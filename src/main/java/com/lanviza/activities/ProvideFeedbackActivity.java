package com.lanviza.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanviza.AppInfo;

/**
 * @hide
 * The tester's feedback form, built in code: the message (id 1002), the reporter's email (id 1003,
 * shown when the tester is not signed in), Send and Close. The intent carries the session token
 * (ApiKeys.EXTRA_SESSION_TOKEN), the seconds since the session started (EXTRA_TIMESTAMP, a float)
 * and the session's endpoint (EXTRA_ENDPOINT).
 */
public class ProvideFeedbackActivity extends Activity {
    private static final String REPORTER_EMAIL_KEY = "reporterEmail";

    /** The "Sending Feedback.." dialog while a send runs; null when it was cancelled. */
    ProgressDialog progressDialog;
    final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        public void onCancel(DialogInterface dialog) {
            progressDialog = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Feedback");

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(this);
        label.setText("Tell us what you found:");
        form.addView(label);

        EditText message = new EditText(this);
        message.setId(1002);
        message.setHint("Your feedback");
        message.setMinLines(4);
        form.addView(message);

        EditText email = new EditText(this);
        email.setId(1003);
        email.setHint("Your email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setText(getPreferences(MODE_PRIVATE).getString(REPORTER_EMAIL_KEY, ""));
        email.setVisibility(isEmailRequired() ? View.VISIBLE : View.GONE);
        form.addView(email);

        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new FeedbackSendClickListener(this));
        form.addView(send);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new FinishClickListener(this));
        form.addView(close);
        setContentView(form);
    }

    /** A tester who is not signed in gives an email to be answered at. */
    boolean isEmailRequired() {
        return AppInfo.getTesterId() <= 0;
    }

    /** Remembered for the next feedback. */
    void saveReporterEmail(String email) {
        getPreferences(MODE_PRIVATE).edit().putString(REPORTER_EMAIL_KEY, email).apply();
    }
}
