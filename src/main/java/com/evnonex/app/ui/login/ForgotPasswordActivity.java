/*
 * Lets a user reset a forgotten password in two steps: ask for a code to be sent to a phone
 * number, then submit that code with a new password. Both click handlers validate the form, add
 * the "+60" prefix to the entered number, check the network and queue a background job through
 * MyApplication.addJob. Results come back as sticky EventBus events handled on the main thread,
 * which restore the form. A one-minute CountDownTimer keeps the send button disabled after each
 * request and is cancelled in onDestroy.
 */
package com.evnonex.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.SmsVerificationBinding;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.PasswordReset;
import com.evnonex.app.event.Markers;
import com.evnonex.app.job.ForgotPasswordJob;
import com.evnonex.app.job.SendTacJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordHandler {


    // UI references.
    SmsVerificationBinding binding;

    /**
     * Null until the first send request is queued. Each later request cancels the old timer before
     * replacing it, so only one countdown writes to the button at a time.
     */
    CountDownTimer countDownTimer;

    /**
     * Resend cooldown in milliseconds: one minute, which gives 60 one-second ticks.
     */
    long countdownMillis = DateUtils.MINUTE_IN_MILLIS;

    /**
     * Must run before any handler, because every handler reads its fields through binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        binding.setViewModel(this);
    }

    /**
     * Opens this screen with a scale-up transition that starts from the tapped view's bounds, from
     * its top-left corner at 0,0 to its full width and height.
     */
    public static void start(Activity activity, View view) {
        Intent intent = new Intent(view.getContext(), ForgotPasswordActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                view, 0, 0, view.getWidth(), view.getHeight());

        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }


    /**
     * Sticky, so a result posted while no subscriber is registered is still delivered on
     * registration. It is removed at once so it is handled only once. Priority 1 lets this run
     * ahead of lower-priority subscribers of the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void onEventMainThread(Markers.PasswordResetEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Toast.makeText(ForgotPasswordActivity.this, R.string.password_updated_message, Toast.LENGTH_SHORT).show();
        // Undoes the setLoading(false) made in onDoneClick before the screen closes.
        setLoading(true);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void onEventMainThread(Markers.PasswordResetFailedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        setLoading(true);
    }

    @Override
    protected void onDestroy() {
        // A running resend cooldown ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called with false when a reset request is queued and with true from the result subscribers.
     * The flag goes straight to AppUtils.toggleViews together with the form container and the
     * progress container.
     */
    private void setLoading(boolean isLoadingComplete) {
        AppUtils.toggleViews(binding.listContainer, binding.progressContainer, isLoadingComplete, true);
    }



    /**
     * Rejects an empty number, or one that equals the phone number of the therapist held by
     * SessionManager once the prefix is added. Otherwise it queues SendTacJob and starts the
     * cooldown. Example: the input " 123 " trims to "123" and is sent as "+60123".
     */
    @Override
    public void onSendTacClick(View view) {
        String phoneNumber = binding.inputPhone.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.inputPhone.setError(getString(R.string.error_number_cant_empty));
            focusView = binding.inputPhone;
            cancel = true;
        } else {
            // The comparison uses the prefixed form, so the stored number matches only if it
            // carries the same "+60" prefix.
            if (SessionManager.getTherapist(this) != null && ("+60" + phoneNumber).equals(SessionManager.getTherapist(this).getPhoneNumber())) {
                binding.inputPhone.setError(getString(R.string.error_phone_number_same_old_number));
                focusView = binding.inputPhone;
                cancel = true;
            }
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            String formattedPhoneNumber = "+60" + phoneNumber;
            // Offline, no job is queued and the button keeps its state, so the user can tap again.
            if (AppUtils.isNetworkConnected(this)) {
                if (!TextUtils.isEmpty(formattedPhoneNumber)) {
                    binding.sendTacButton.setEnabled(false);
                    MyApplication.addJob(new SendTacJob(formattedPhoneNumber));

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    binding.sendTacButton.setEnabled(false);
                    // Ticks once a second. onTick shows whole seconds left, so 59500 ms remaining
                    // divided by 1000 shows "59 s". onFinish puts back the resend label and
                    // enables the button again.
                    countDownTimer = new CountDownTimer(countdownMillis, DateUtils.SECOND_IN_MILLIS) {
                        public void onTick(long millisUntilFinished) {
                            int seconds = (int) (millisUntilFinished / DateUtils.SECOND_IN_MILLIS);
                            binding.sendTacButton.setText(String.valueOf(seconds) + " s");
                        }

                        public void onFinish() {
                            binding.sendTacButton.setText(getString(R.string.resend));
                            binding.sendTacButton.setEnabled(true);
                        }
                    }.start();
                }

            } else {
                Toast.makeText(ForgotPasswordActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every empty field gets an error, not just the first one. Focus ends on the last field
     * flagged, in the order phone, code, new password, retype. The password checks are chained, so
     * a mismatch is reported only when both passwords are non-empty. Example: an empty code plus
     * mismatched passwords flags both fields, and focus lands on the retype field.
     */
    @Override
    public void onDoneClick(View view) {
        String phoneNumber = binding.inputPhone.getText().toString().trim();
        String tacCode = binding.smsVerification.getText().toString().trim();
        String newPassword = binding.newPassword.getText().toString().trim();
        String confirmPassword = binding.retypeNewPassword.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.inputPhone.setError(getString(R.string.error_number_cant_empty));
            focusView = binding.inputPhone;
            cancel = true;
        }
        if (TextUtils.isEmpty(tacCode)) {
            binding.smsVerification.setError(getString(R.string.error_field_required));
            focusView = binding.smsVerification;
            cancel = true;
        }
        if (TextUtils.isEmpty(newPassword)) {
            binding.newPassword.setError(getString(R.string.error_field_required));
            focusView = binding.newPassword;
            cancel = true;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            binding.retypeNewPassword.setError(getString(R.string.error_field_required));
            focusView = binding.retypeNewPassword;
            cancel = true;
        } else if (!newPassword.equals(confirmPassword)) {
            binding.retypeNewPassword.setError(getString(R.string.error_new_password_not_match));
            focusView = binding.retypeNewPassword;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // The prefix is added only after validation, so the empty check runs on the raw input.
            phoneNumber = "+60" + phoneNumber;
            if (AppUtils.isNetworkConnected(this)) {
                // The form is hidden only when a job is actually queued. Nothing in this method
                // shows it again; only the two event subscribers above call setLoading(true).
                setLoading(false);
                PasswordReset passwordReset = new PasswordReset();
                passwordReset.setPhoneNumber(phoneNumber);
                passwordReset.setPassword(newPassword);
                passwordReset.setVerificationCode(tacCode);
                MyApplication.addJob(new ForgotPasswordJob(passwordReset));
            } else {
                Toast.makeText(ForgotPasswordActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
