/*
 * Lets the signed-in therapist change their password. The bound layout calls
 * onChangePasswordClick, which checks the three inputs and, if they pass, hides the form behind a
 * progress view and queues a ChangePasswordJob. The outcome comes back as sticky EventBus events
 * on the main thread. Failure shows the form again; success shows a toast and then either opens
 * HomeActivity or closes this screen. The therapist's first-time-login flag, read from the session
 * in onCreate, also removes the up arrow and ignores back presses.
 */
package com.evnonex.app.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.ChangePasswordBinding;
import com.evnonex.app.common.ErrorClearingWatcher;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.event.Markers;
import com.evnonex.app.job.ChangePasswordJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;
import com.evnonex.app.ui.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordClickListener {

    ChangePasswordBinding binding;
    /**
     * Read once in onCreate; both event handlers and onBackPressed dereference it, so they rely on
     * onCreate having run with a therapist in the session.
     */
    Therapist therapist;

    public static void launch(Activity activity, View view) {
        Intent intent = new Intent(view.getContext(), ChangePasswordActivity.class);
        // The new screen scales up from the tapped view's full bounds, from its top-left corner at
        // 0,0 to its width and height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chenge_password);
        // Binding this activity as the view model is what routes the layout's click to
        // onChangePasswordClick.
        binding.setViewModel(this);

        therapist = SessionManager.getTherapist(this);
        if (!therapist.isFirstTimeLogin()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getToolbar().setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.back_icon));
        }
        ErrorClearingWatcher.attach(binding.inputCurrentPassword);
        ErrorClearingWatcher.attach(binding.inputNewPassword);
        ErrorClearingWatcher.attach(binding.inputRetryNewPassword);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle back button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 99)
    public void onEventMainThread(Markers.PasswordChangeFailedEvent event) {
        // Removing the sticky event stops EventBus from delivering the same result again the next
        // time a subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);

        // true shows the form and hides the progress view, undoing the false passed when the job
        // was queued.
        AppUtils.toggleViews(binding.container, binding.progressContainer, true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 99)
    public void onEventMainThread(Markers.PasswordChangedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        Toast.makeText(this, R.string.password_change_success, Toast.LENGTH_SHORT).show();

        if (therapist.isFirstTimeLogin()) {
            // A first-time user goes straight to HomeActivity; this screen is not finished here.
            HomeActivity.start(this);
        }
        else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // On a first-time login the press is ignored, so the system back key cannot skip the
        // change either.
        if (!therapist.isFirstTimeLogin())
            super.onBackPressed();
    }

    @Override
    public void onChangePasswordClick(View view) {
        // Require current password
        boolean cancel = false;
        // Each failing check overwrites focusView, so focus lands on the last field in error; with
        // the current and retry fields both empty, the retry field gets it.
        View focusView = null;
        AppUtils.hideKeyboard(getCurrentFocus());
        String currentPassword = binding.inputCurrentPassword.getEditText().getText().toString();
        String newPassword = binding.inputNewPassword.getEditText().getText().toString();
        String retryNewPassword = binding.inputRetryNewPassword.getEditText().getText().toString();

        if (TextUtils.isEmpty(currentPassword)) {
            binding.inputCurrentPassword.setError(getString(R.string.error_field_required));
            focusView = binding.inputCurrentPassword;
            cancel = true;
        }
        if (TextUtils.isEmpty(newPassword)) {
            binding.inputNewPassword.setError(getString(R.string.error_field_required));
            focusView = binding.inputNewPassword;
            cancel = true;
        }
        if (TextUtils.isEmpty(retryNewPassword)) {
            binding.inputRetryNewPassword.setError(getString(R.string.error_field_required));
            focusView = binding.inputRetryNewPassword;
            cancel = true;
        }
        else if (!newPassword.equals(retryNewPassword)) {
            // Reached only when the retry field is filled; with new empty and retry "abc", the new
            // field shows the required error and the retry field shows the mismatch error.
            binding.inputRetryNewPassword.setError(getString(R.string.error_new_password_not_match));
            focusView = binding.inputRetryNewPassword;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the last form field with an error.
            if (focusView != null)
                focusView.requestFocus();
        }
        else {
            AppUtils.hideKeyboard(binding.container);

            // false swaps the form for the progress view, which stays until one of the two event
            // handlers runs.
            AppUtils.toggleViews(binding.container, binding.progressContainer, false, true);
            MyApplication.addJob(new ChangePasswordJob(currentPassword, newPassword));
        }
    }
}
