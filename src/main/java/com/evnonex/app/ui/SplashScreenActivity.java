/*
 * Shows a splash layout, then, one second after each start, routes to the login or home screen
 * based on the stored session. It forwards any launch extras and finishes itself.
 */
package com.evnonex.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;

import com.evnonex.app.common.SessionManager;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.HomeActivity;
import com.evnonex.app.ui.login.LoginActivity;

public class SplashScreenActivity extends BaseActivity implements Runnable {

    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Leaving before the delay ends cancels the callback in onStop; coming back restarts the
        // full second.
        handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);

    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        Intent intent;

        Bundle bundle = getIntent().getExtras();

        if (SessionManager.isLoggedIn(this)) {

            // A logged-in therapist flagged as a first-time login is signed out and sent to the
            // login screen instead of home.
            if (SessionManager.getTherapist(this).isFirstTimeLogin()) {
                SessionManager.clearSession(this);
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }

        } else {
            intent = new Intent(this, LoginActivity.class);
        }

        // Extras from the launching intent are copied so the next screen receives them.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Finishing means back does not return to the splash screen; the fade applies to this
        // switch.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
