package com.lanviza.screenshot;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.lanviza.ApiKeys;
import com.lanviza.UploadConfig;
import com.lanviza.api.ApiClient;
import com.lanviza.audio.WavRecorder;
import com.lanviza.camera.CameraFloatingView;
import com.lanviza.camera.FrameListener;
import com.lanviza.lifecycle.SamplingGate;
import com.lanviza.options.ConnectionState;
import com.lanviza.upload.EventQueue;
import com.lanviza.utils.BitmapSignature;
import com.lanviza.utils.ContextHolder;
import com.lanviza.utils.ViewNode;
import com.lanviza.views.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the session's "video" (the video option): while an activity of the app is resumed, its
 * window is drawn into a bitmap every screenshot interval, and ScreenshotTask sends it (with its
 * view tree) to the session's endpoint on a background thread, unless it is unchanged or blank.
 * The next screenshot is scheduled when the previous one is done.
 * While the app is in the foreground it also shows the front camera's overlay
 * (video-front-camera) and records the microphone (mic, record-audio); their frames and audio go
 * through the same upload under their own type. All of it stops once the session has run its
 * length (session-length).
 */
public final class ScreenshotManager implements Application.ActivityLifecycleCallbacks, FrameListener {
    /** The upload types of a camera frame and of audio; a screenshot is "0". */
    static final String CAMERA_FRAME = "1";
    static final String AUDIO = "2";
    /** The microphone's PCM as WavRecorder takes it, sent each five seconds of its reduced rate. */
    private static final int AUDIO_RATE = 44100;
    private static final int AUDIO_BITS = 16;
    private static final int AUDIO_UPLOAD_BYTES = AUDIO_RATE / 4 * AUDIO_BITS / 8 * 5;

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
    private final long sessionStart = SystemClock.elapsedRealtime();
    private CameraFloatingView cameraView;
    private volatile AudioRecord microphone;
    private boolean foreground;
    private int cameraSeq;
    private int audioSeq;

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
        if (options.isVideoFrontCamera()) {
            cameraView = new CameraFloatingView(application, this);
        }
    }

    /** False once the session has run its length (-1: unlimited), in the app's time. */
    boolean isSessionRunning() {
        long length = options.getMaxSessionLength();
        return length < 0 || SystemClock.elapsedRealtime() - sessionStart < length;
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

    private void startDevices() {
        if (cameraView != null) {
            cameraView.show(cameraView.getContext());
        }
        if (options.isRecordAudio()) {
            startAudio();
        }
    }

    /** A camera frame goes to the platform as a JPEG of the video quality. */
    @Override
    public void onFrame(long timestampMs, Bitmap frame) {
        if (isSessionRunning()) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, options.getVideoQuality(), jpeg);
            send(CAMERA_FRAME, timestampMs, jpeg.toByteArray());
        }
    }

    /**
     * Records the microphone on a thread of its own until the app goes to the background (or the
     * session ends); the WAV is sent whenever the recorder holds its buffer-size hint, and at the end.
     */
    private void startAudio() {
        final WavRecorder recorder = new WavRecorder(AUDIO_RATE, AUDIO_BITS, 1, AUDIO_UPLOAD_BYTES, 1f);
        // whole groups of four samples (8 bytes), so that the reducer keeps every 4th sample across reads
        final int size = (Math.max(AudioRecord.getMinBufferSize(AUDIO_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096) + 7) / 8 * 8;
        final AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        microphone = mic;
        new Thread(new Runnable() {
            public void run() {
                byte[] samples = new byte[size];
                // without the microphone (no permission) read fails at once
                if (mic.getState() == AudioRecord.STATE_INITIALIZED) {
                    mic.startRecording();
                }
                for (int n; microphone == mic && isSessionRunning() && (n = mic.read(samples, 0, size)) >= 0; ) {
                    recorder.appendBytes(samples, 0, n);
                    if (recorder.getBufferedBytes() >= recorder.getBufferSizeHint()) {
                        sendAudio(recorder);
                    }
                }
                mic.release();
                sendAudio(recorder);
            }
        }, "lanviza-audio").start();
    }

    private void sendAudio(WavRecorder recorder) {
        try {
            if (recorder.getBufferedBytes() > 0) {
                send(AUDIO, System.currentTimeMillis(), recorder.toWavBytes());
            }
        } catch (IOException e) {
            new StringBuilder("Could not send audio: ").append(e);
        }
        recorder.clear();
    }

    /** A camera frame or audio goes through the screenshots' upload, under its own type. */
    private void send(String type, long timestamp, byte[] data) {
        UploadConfig session = sessionManager.getUploadConfig();
        if (session == null) {
            return;
        }
        Activity activity = ViewUtils.getActivity(ContextHolder.getContext());
        Map<String, String> params = new HashMap<String, String>(8);
        params.put("sessionToken", session.getSessionToken());
        params.put("seq", String.valueOf(CAMERA_FRAME.equals(type) ? ++cameraSeq : ++audioSeq));
        params.put("timestamp", String.valueOf(timestamp));
        params.put(ApiKeys.ACTIVITY_PARAM, activity == null ? null : activity.getClass().getName());
        params.put("type", type);
        new ApiClient(session.getEndpointAddress()).upload(params, data, null);
    }

    /** On the main thread: draws the resumed activity's window, or ends the chain without one. */
    private void capture() {
        UploadConfig session = sessionManager.getUploadConfig();
        if (resumed == null || !isSessionRunning()) {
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
        if (!running && options.isVideo()) {
            running = true;
            scheduleNextScreenshot();
        }
        if (!foreground && isSessionRunning()) {
            foreground = true;
            startDevices();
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
        // no activity resumed after this one stopped: the app went to the background
        if (resumed == null && foreground) {
            foreground = false;
            if (cameraView != null) {
                cameraView.hide(cameraView.getContext());
            }
            microphone = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
