package com.lanviza.screenshot;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import com.lanviza.UploadConfig;
import com.lanviza.api.ApiClient;
import com.lanviza.lifecycle.SamplingGate;
import com.lanviza.options.ConnectionState;
import com.lanviza.upload.EventQueue;
import com.lanviza.utils.BitmapSignature;
import com.lanviza.utils.ViewNode;
import com.lanviza.views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the session's "video" (the video option): while an activity of the app is resumed, its
 * window is drawn into a bitmap every screenshot interval, and ScreenshotTask sends it (with its
 * view tree) to the session's endpoint on a background thread, unless it is unchanged or blank.
 * The next screenshot is scheduled when the previous one is done.
 */
public final class ScreenshotManager implements Application.ActivityLifecycleCallbacks {
    int screenshotSeq;
    Bitmap pendingBitmap;
    ViewNode pendingViewNode;
    BitmapSignature lastSignature;
    long lastCaptureTime;
    final ConnectionState options;
    final EventQueue eventQueue;
    final SamplingGate sessionManager;
    final List<AdInfo> visibleAds = new ArrayList<AdInfo>();
    PendingUpload pendingUpload;
    ApiClient uploader;
    final UploadStats uploadStats = new UploadStats();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler worker;
    private final ScreenshotTask task = new ScreenshotTask(this);
    private final Runnable capture = new Runnable() {
        public void run() {
            capture();
        }
    };
    private Activity resumed;
    private boolean running;

    public ScreenshotManager(ConnectionState options, SamplingGate session) {
        this.options = options;
        this.sessionManager = session;
        this.eventQueue = session.getEventQueue();
        HandlerThread thread = new HandlerThread("lanviza-screenshots");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    /** Follows the app's activities; screenshots run while one is resumed. */
    public void start(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    void scheduleNextScreenshot() {
        mainHandler.postDelayed(capture, options.getScreenshotInterval());
    }

    /** ScreenshotTask is done with a screenshot that it did not send. */
    void captureFinished(boolean sent) {
        scheduleNextScreenshot();
    }

    /** An upload failed: the next screenshot follows. */
    void uploadFailed() {
        scheduleNextScreenshot();
    }

    /** On the main thread: draws the resumed activity's window, or ends the chain without one. */
    private void capture() {
        UploadConfig session = sessionManager.getUploadConfig();
        if (resumed == null) {
            running = false;
            return;
        }
        View root = resumed.getWindow().getDecorView();
        if (session == null || root.getWidth() == 0 || root.getHeight() == 0) {
            scheduleNextScreenshot();
            return;
        }
        if (uploader == null) {
            uploader = new ApiClient(session.getEndpointAddress());
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            pendingBitmap = bitmap;
            pendingViewNode = new ViewNode(root);
        } catch (Throwable e) {
            scheduleNextScreenshot();
            return;
        }
        worker.post(task);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
        ViewUtils.setCurrentActivity(activity);
        if (!running) {
            running = true;
            scheduleNextScreenshot();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
