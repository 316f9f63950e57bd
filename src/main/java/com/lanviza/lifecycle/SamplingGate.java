package com.lanviza.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lanviza.ApiKeys;
import com.lanviza.AppInfo;
import com.lanviza.Event;
import com.lanviza.UploadConfig;
import com.lanviza.activities.AutoUpdateActivity;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.activities.WelcomeActivity;
import com.lanviza.api.ApiClient;
import com.lanviza.crash.CrashHandler;
import com.lanviza.expiry.ExpiryNotice;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.net.DeviceState;
import com.lanviza.upload.EventQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's session and app state: the session asset, the running session (null until the
 * testing platform opened one), the event queue, the crash handler, and the activity events that
 * LifecycleTracker reports.
 */
public class SamplingGate implements ActivityTrackerListener {
    public static final int EVENT_FOREGROUND = 1;
    public static final int EVENT_BACKGROUND = 2;
    public static final int EVENT_ACTIVITY_CHANGED = 3;
    public static final int EVENT_ACTIVITY_PAUSED = 4;
    public static final int EVENT_ACTIVITY_RESUMED = 5;

    private final Context context;
    private final AppInfo appInfo;
    private final EventQueue eventQueue = new EventQueue();
    private final long startTime = System.currentTimeMillis();
    private volatile UploadConfig uploadConfig;
    private CrashHandler crashHandler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** App launches waiting for the platform's answer on this build. */
    private final List<Runnable> waitingLaunches = new ArrayList<Runnable>();
    private boolean answered;
    /** Set when the platform answered that this build has expired. */
    private ExpiryNotice expiryNotice;

    public SamplingGate(Context context, AppInfo appInfo) {
        this.context = context;
        this.appInfo = appInfo;
        eventQueue.setStorageDir(context.getFilesDir());
    }

    /**
     * Installs the crash handler and opens the session on a background thread.
     */
    public void start() {
        crashHandler = new CrashHandler(eventQueue, this);
        crashHandler.install();
        new Thread(new Runnable() {
            public void run() {
                openSession();
            }
        }, "lanviza-session").start();
    }

    /**
     * Runs on a thread without a Looper, so each call answers before the next. Without an answer
     * the session stays anonymous and its events are saved on disk for a later upload.
     */
    void openSession() {
        final String[] answer = new String[1];
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }
        };
        try {
            ApiClient client = new ApiClient(appInfo.getServerEndpoint());
            RequestParams params = new RequestParams();
            params.put(ApiKeys.API_KEY, AppInfo.getPlatform() + "-" + appInfo.getPackageName() + "-" + appInfo.getVersionName() + "-" + appInfo.getVersionCode());
            params.put(ApiKeys.START_TIME, String.valueOf(startTime));
            params.put("duration", "0");
            params.put(ApiKeys.SESSION_INFO, getSessionInfo().toString());
            params.put(ApiKeys.PROTOCOL_VERSION, "2");
            params.put("isOffline", "0");
            params.put("wifi", DeviceState.isWifiConnected() ? "on" : "off");
            params.put(ApiKeys.SDK_VERSION, "20160307-2da0b59c");
            client.associateSession(params, callback);
            buildAnswered(answer[0]);
            if (answer[0] == null || !"ok".equals(new JSONObject(answer[0]).optString("status"))) {
                return;
            }
            String token = new JSONObject(answer[0]).getString("sessionToken");
            answer[0] = null;
            params = new RequestParams();
            params.put("sessionToken", token);
            client.resumeSession(params, callback);
            if (answer[0] == null) {
                return;
            }
            String endpoint = new JSONObject(answer[0]).getString("endpointAddress");
            uploadConfig = new UploadConfig(token, endpoint);
            eventQueue.setUploadClient(new ApiClient(endpoint));
            eventQueue.setConfig(uploadConfig);
            crashHandler.sendStoredReports(getStorageDir());
        } catch (Exception e) {
            new StringBuilder("Could not open a session: ").append(e);
        } finally {
            buildAnswered(null);
        }
    }

    /**
     * The platform's answer on the app's build, the first time only (null: no answer). An expired
     * build gets its notice at once, even while the tester is still on the privacy notice, and the
     * waiting launches never run; a newer build opens the update screen over the app.
     */
    private synchronized void buildAnswered(String answer) {
        if (answered) {
            return;
        }
        answered = true;
        JSONObject build;
        try {
            build = answer == null ? new JSONObject() : new JSONObject(answer);
        } catch (Exception e) {
            build = new JSONObject();
        }
        if (build.optBoolean("expired")) {
            expiryNotice = new ExpiryNotice("This build has expired. Please ask for a newer build.");
            showExpiryNotice();
        } else {
            for (Runnable launch : waitingLaunches) {
                mainHandler.post(launch);
            }
            if (build.has("newBuildUrl")) {
                startActivity(new Intent(context, AutoUpdateActivity.class).setData(Uri.parse(build.optString("newBuildUrl"))), 0);
            }
        }
        waitingLaunches.clear();
    }

    /**
     * Runs the app's launch once the platform answered on this build (or could not be reached);
     * an expired build gets the expiry notice instead, on every launch.
     */
    public synchronized void whenBuildAnswered(Runnable launch) {
        if (!answered) {
            waitingLaunches.add(launch);
        } else if (expiryNotice != null) {
            showExpiryNotice();
        } else {
            launch.run();
        }
    }

    /** WelcomeActivity anew with the notice, in place of the app's task. */
    private void showExpiryNotice() {
        startActivity(new Intent(context, WelcomeActivity.class).putExtra("expire", expiryNotice), Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private void startActivity(final Intent intent, int flags) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
        mainHandler.post(new Runnable() {
            public void run() {
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens the feedback form (the shake option) for the running session, with the seconds since
     * the session started.
     */
    void openFeedback(Activity activity) {
        UploadConfig session = uploadConfig;
        activity.startActivity(new Intent(activity, ProvideFeedbackActivity.class)
                .putExtra(ApiKeys.EXTRA_ENDPOINT, session.getEndpointAddress())
                .putExtra(ApiKeys.EXTRA_SESSION_TOKEN, session.getSessionToken())
                .putExtra(ApiKeys.EXTRA_TIMESTAMP, (System.currentTimeMillis() - startTime) / 1000f));
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** The running session, or null. */
    public UploadConfig getUploadConfig() {
        return uploadConfig;
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    public String getStorageDir() {
        return context.getFilesDir().getAbsolutePath();
    }

    public JSONObject getDeviceData() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("sdkInt", Build.VERSION.SDK_INT);
        return new JSONObject(data);
    }

    public JSONObject getSessionInfo() {
        JSONObject info = getDeviceData();
        try {
            info.put("projectId", appInfo.getProjectId());
            info.put("buildId", appInfo.getBuildId());
            info.put("testerId", AppInfo.getTesterId());
        } catch (Exception ignored) {
        }
        return info;
    }

    private void queue(int type, String activityName) {
        Map<String, Object> data = activityName == null ? Collections.<String, Object>emptyMap()
                : Collections.<String, Object>singletonMap("activity", activityName);
        eventQueue.enqueue(new Event(type, data));
    }

    @Override
    public void onApplicationForeground() {
        queue(EVENT_FOREGROUND, null);
    }

    /** Whatever could not be sent yet is saved on disk, in case the app does not come back. */
    @Override
    public void onApplicationBackground() {
        queue(EVENT_BACKGROUND, null);
        eventQueue.stop();
    }

    @Override
    public void onActivityChanged(String activityName) {
        queue(EVENT_ACTIVITY_CHANGED, activityName);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        queue(EVENT_ACTIVITY_PAUSED, activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        queue(EVENT_ACTIVITY_RESUMED, activity.getClass().getName());
    }
}
