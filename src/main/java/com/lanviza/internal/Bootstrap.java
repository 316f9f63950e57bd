package com.lanviza.internal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.lanviza.AppInfo;
import com.lanviza.lifecycle.LifecycleTracker;
import com.lanviza.lifecycle.SamplingGate;
import com.lanviza.lifecycle.ShakeListener;
import com.lanviza.options.ConnectionState;
import com.lanviza.options.OptionsParser;
import com.lanviza.screenshot.ScreenshotManager;
import com.lanviza.utils.ContextHolder;

import java.util.List;

/**
 * Starts the SDK once per application: reads the session asset and its options, creates the
 * session (APP_STATE_PROVIDER), which installs the crash handler and opens the session, and
 * registers LifecycleTracker for the activity events.
 */
public final class Bootstrap {
    private static final Bootstrap INSTANCE = new Bootstrap();

    /** The session of the running application; null before initialize. */
    public static SamplingGate APP_STATE_PROVIDER;

    private Context context;
    private AppInfo sessionAsset;
    private ConnectionState options;
    private String mainActivity;

    private Bootstrap() {
    }

    public static Bootstrap getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        Context application = context.getApplicationContext();
        if (application == this.context) {
            return;
        }
        this.context = application;
        ContextHolder.setContext(application);
        sessionAsset = AppInfo.load(application);
        options = new OptionsParser(application).parse(sessionAsset.getOptions());
        APP_STATE_PROVIDER = new SamplingGate(application, sessionAsset);
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(new LifecycleTracker(APP_STATE_PROVIDER));
            if (options.isVideo() || options.isVideoFrontCamera() || options.isRecordAudio()) {
                new ScreenshotManager(options, APP_STATE_PROVIDER).start((Application) application);
            }
            if (options.isShake()) {
                new ShakeListener(APP_STATE_PROVIDER).start((Application) application);
            }
        }
        APP_STATE_PROVIDER.start();
    }

    public AppInfo getSessionAsset() {
        return sessionAsset;
    }

    /** Reads the session asset again, with the tester credentials stored since. */
    public void reloadSessionAsset(Context context) {
        sessionAsset = AppInfo.load(context.getApplicationContext());
    }

    public ConnectionState getOptions() {
        return options;
    }

    public List<ResolveInfo> resolveIntentActivities(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public void setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;
    }
}
