/*
 * Base for the app's activities. After setContentView it finds the layout's actionbar_toolbar and
 * makes it the support action bar, then tints menu icons with the toolbar's context and exposes a
 * LifecycleRegistry. Between onStart and onStop it is registered on the default EventBus, so each
 * subclass receives ExceptionWrapper events on the main thread and shows them as a long toast.
 * requestData queues an UnreadCountJob only when the device is online and a session exists.
 */
package com.evnonex.app.ui;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.norrolor.util.ThemeColors;
import com.evnonex.app.MyApplication;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.MyException;
import com.evnonex.app.event.ExceptionWrapper;
import com.evnonex.app.job.UnreadCountJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.login.LoginActivity;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements LifecycleRegistryOwner {
    private Toolbar toolbar;

    protected final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Called only for its side effect: it looks up the toolbar in the new layout and installs
        // it as the support action bar.
        getToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only while the activity is started. Sticky events posted while it is
        // stopped reach sticky subscribers when it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getToolbar() != null) {
            ThemeColors.tintMenuIcons(getToolbar().getContext(), menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar is cached only once it is found. If the layout has no actionbar_toolbar, every
     * call repeats findViewById and returns null.
     */
    protected final Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.actionbar_toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }

        return toolbar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExceptionWrapper event) {
        // Picks the message: a MyException with an error object uses its message, a MyException
        // without one leaves null, timeouts use error_poor_network, and anything else uses
        // getMessage.
        String errorMsg = null;
        Exception e = event.exception;

        if (e instanceof MyException) {
            MyException e2 = (MyException) e;

            if (e2.getError() != null) {
                errorMsg = e2.getMessage();

                int code = e2.getError().getErrorCode();
                // Error codes 1003 and 1008 also clear the session and open the login screen, but
                // only while a session exists.
                if (code == 1003 || code == 1008) {
                    if (SessionManager.isLoggedIn(this)) {
                        SessionManager.clearSession(this);
                        LoginActivity.start(this);
                    }
                }
            }
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            errorMsg = getString(R.string.error_poor_network);
        } else {
            errorMsg = e.getMessage();
        }

        // A null or empty message falls back to error_500, for example for a MyException that
        // carries no error object.
        Toast.makeText(this,
                TextUtils.isEmpty(errorMsg) ? getString(R.string.error_500) : errorMsg,
                Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Skips silently when offline or logged out.
     */
    public void requestData() {
        if (AppUtils.isNetworkConnected(this)) {
            if (SessionManager.isLoggedIn(this)) {
                MyApplication.addJob(new UnreadCountJob());
            }

        }
    }
}
