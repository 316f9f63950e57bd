/*
 * Signs a user in with a username and password. onLoginClick checks the network, validates the
 * fields and the agreement checkbox, fetches the Firebase instance token and queues a LoginJob
 * that carries it. The result arrives as a sticky EventBus event. A first-time login leads to the
 * change-password screen; any other login goes to the home screen. A failure event only restores
 * the form. The terms and privacy pages and the forgot-password screen are also opened from here.
 */
package com.evnonex.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.LoginBinding;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.event.Markers;
import com.evnonex.app.job.LoginJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;
import com.evnonex.app.ui.home.HomeActivity;
import com.evnonex.app.ui.profile.ChangePasswordActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginHandler {
    // UI references.
    LoginBinding binding;

    /**
     * makeRestartActivityTask clears the existing task and makes this activity its root, so Back
     * does not return to earlier screens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent.makeRestartActivityTask(intent.getComponent()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setViewModel(this);
    }

    @Override
    public void onTermAndConditionClick(View view) {
        AppUtils.openCustomTab(this, "http://company.example/terms-of-use/");
    }

    @Override
    public void onPrivatePolicyClick(View view) {
        AppUtils.openCustomTab(this, "http://company.example/privacy-policy/");
    }

    /**
     * The network is checked before validation, so an offline tap shows only the toast and flags
     * no fields. When both fields are empty, focus goes to the password field because it is
     * checked last. The agreement checkbox is checked only when a password was entered.
     */
    @Override
    public void onLoginClick(View view) {
        if (AppUtils.isNetworkConnected(this)) {
            AppUtils.hideKeyboard(getCurrentFocus());
            final String username = binding.username.getText().toString();
            final String password = binding.password.getText().toString();

            boolean isValid = true;
            View focus = null;
            if (TextUtils.isEmpty(username)) {
                focus = binding.username;
                binding.username.setError(getString(R.string.error_field_required));
                isValid = false;
            }
            if (TextUtils.isEmpty(password)) {
                focus = binding.password;
                binding.password.setError(getString(R.string.error_field_required));
                isValid = false;
            } else if (!binding.secondCheckBox.isChecked()) {
                focus = binding.secondCheckBox;
                Toast.makeText(LoginActivity.this, R.string.agree_pp_message, Toast.LENGTH_SHORT).show();
                isValid = false;
            }

            if (!isValid) {
                focus.requestFocus();
            } else {
                // Only the event handlers below call setLoading(true).
                setLoading(false);

                // Log in with the push token, or with an empty one if it cannot be fetched
                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                // The success listener is scoped to this activity, so it is removed if the
                // activity stops before the token arrives. The failure listener is not scoped and
                // queues the login with an empty token.
                instanceId.getInstanceId()
                        .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public final void onSuccess(InstanceIdResult result) {
                                String token = result.getToken();
                                MyApplication.addJob(new LoginJob(username, password, token));
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public final void onFailure(Exception e) {
                                MyApplication.addJob(new LoginJob(username, password, ""));
                            }
                        });
            }
        } else {
            Toast.makeText(LoginActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onForgotPasswordClick(View view) {
        ForgotPasswordActivity.start(LoginActivity.this, view);
    }

    private void setLoading(boolean isLoadingComplete) {
        AppUtils.toggleViews(binding.scrollView, binding.progressBar, isLoadingComplete, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHandle(Markers.LoginSuccessEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (SessionManager.getTherapist(LoginActivity.this).isFirstTimeLogin()) {
            ChangePasswordActivity.launch(LoginActivity.this, binding.loginButton);
            setLoading(true);
        } else {
            HomeActivity.start(LoginActivity.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHandle(Markers.AccountRequestFailedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        setLoading(true);
    }
}
