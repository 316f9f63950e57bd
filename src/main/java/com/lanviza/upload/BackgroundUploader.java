package com.lanviza.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanviza.AppInfo;
import com.lanviza.ApiKeys;
import com.lanviza.utils.FileUtils;
import com.lanviza.http.RequestParams;
import com.lanviza.api.ApiClient;
import com.lanviza.net.DeviceState;
import com.lanviza.lifecycle.SamplingGate;
import com.lanviza.io.PrefixFileFilter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Uploads older sessions in the background.
 */
public class BackgroundUploader {
    /**
     * Must match the prefix EventQueue uses for file names, since both the file filter and the
     * session-id parsing depend on it.
     */
    private static final String FILE_PREFIX = "lanviza-events";
    SamplingGate session;

    /**
     * List of files that should be uploaded.
     */
    Vector<File> pendingFiles = new Vector<File>();

    /**
     * Total length of files that are waiting to be sent.
     */
    long pendingBytes = 0;

    /**
     * Actual bytes successfully sent to the server (in this execution).
     */
    long sentBytes = 0;

    /**
     * Path on the device's filesystem where events are saved.
     */
    private File persistentDir;

    /**
     * Lock for synchronizing between uploader background thread and session thread.
     */
    final Object lock = new Object();

    /**
     * Whether this uploader was failed at some point and was disabled.
     */
    boolean failed = false;

    /**
     * A map between server session tokens and endpoint addresses.
     */
    HashMap<String, String> endpoints = new HashMap<String, String>();

    /**
     * A "handle" that is used to schedule work on the background thread.
     */
    Handler handler;

    /**
     * This collator we use for sorting files.
     */
    private Comparator<File> fileOrder = new FileComparator(this);

    /**
     * Global session metadata such as device information.
     */
    JSONObject sessionInfo;

    /**
     * The task that uploads the next pending file.
     */
    Runnable uploadRunnable;

    /**
     * Initializes the uploader thread.
     */
    public BackgroundUploader(Context context, SamplingGate session) {
        uploadRunnable = new UploadTask(this);

        sessionInfo = session.getSessionInfo();
        this.session = session;

        persistentDir = context.getFilesDir();
        new StringBuilder("BackgroundUploader: persistentPath=").append(persistentDir);
        // When getFilesDir returns null, nothing is loaded and no thread is started, so handler
        // stays null.
        if (persistentDir == null) return;

        loadPendingFiles();


        // Uploads run one at a time on this low-priority thread. Each successful step reposts
        // uploadRunnable, so the chain ends when the queue is empty or a step fails.
        HandlerThread thread = new HandlerThread("acmekit-background-uploader", Thread.MIN_PRIORITY);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * @return The number of files that are waiting to be uploaded.
     */
    public final int getPendingCount() {
        return pendingFiles.size();
    }

    private long getSentBytes() {
        return sentBytes;
    }

    private long getPendingBytes() {
        return pendingBytes;
    }

    /**
     * Schedules files on disk for upload.
     *
     * @see BackgroundUploader#uploadRunnable
     */
    public final void scheduleUpload() {
        // Only the first file waits two seconds. Later files are chained by the callbacks, not by
        // this call.
        handler.postDelayed(uploadRunnable, 2000L);
    }

    /**
     * Sorts files by time.
     */
    private File[] sortFiles(File[] files) {
        try {
            // If the comparator throws, the array is returned in whatever order the sort left it.
            Arrays.sort(files, fileOrder);
        } catch (Exception e) {
            // describe the files that could not be sorted
            for (File file : files) {
                new StringBuilder("     ").append(file.getAbsolutePath()).append(" @ ").append(file.lastModified());
            }
        }
        return files;
    }

    /**
     * Loads files on disk into pending files list.
     */
    private void loadPendingFiles() {
        File[] files = persistentDir.listFiles(new PrefixFileFilter(FILE_PREFIX));
        // listFiles returns null when the directory cannot be read. The pending list and the byte
        // counters are then left unchanged.
        if (files == null) return;

        // sort files (to bootstrap the uploading sequence)
        files = sortFiles(files);

        // create a new vector of files
        pendingFiles = new Vector<File>();
        long total = 0;
        for (File file : files) {
            new StringBuilder("Found file: ").append(file).append(": ").append(file.length()).append(" bytes");
            total += file.length();
            pendingFiles.add(file);
        }

        new StringBuilder("Total of ").append(total).append(" bytes are waiting to be sent");

        // The counters restart on every load. Files of 100 and 250 bytes give pendingBytes 350.
        sentBytes = 0;
        pendingBytes = total;
    }

    private boolean isQueueEmpty() {
        return pendingFiles.size() == 0;
    }

    private boolean isFailed() {
        return failed;
    }

    /**
     * Extracts the session/camera id from the given disk event file name.
     */
    private static String extractSessionId(File file) {
        String name = file.getAbsolutePath();
        // Example: ".../lanviza-events.s42.000003" yields "s42". Returns null when the prefix is
        // absent or no dot follows the id.
        int i = name.lastIndexOf("/" + FILE_PREFIX + ".");
        if (i >= 0) {
            int start = i + ("/" + FILE_PREFIX + ".").length();
            int dot = name.indexOf('.', start);
            if (dot > 0) {
                return name.substring(start, dot);
            }
        }
        return null;
    }

    /**
     * Uploads an anonymous session recovered from a disk event file.
     */
    private void uploadAnonymousFile(File eventFile) {
        // for anyonymous cases, we need a special treatment
        String anonymousToken = extractSessionId(eventFile);
        // The token is "anonymous-" plus the start time, so "anonymous-1000" gives "1000". A
        // non-numeric remainder makes Long.valueOf throw, and dispatchFile catches that.
        String startTime = anonymousToken.substring("anonymous-".length());
        new StringBuilder("Found an anonymous disk event file to be uploaded: ").append(anonymousToken)
                .append(", with start time ").append(startTime);

        // general parameters
        long t = Long.valueOf(startTime);

        // get the last modified time
        File lastFile = findFileBySession(anonymousToken);
        // UploadTask already removed eventFile from the queue, so the search can only find other
        // files of this session. eventFile itself is the fallback.
        if (lastFile == null) lastFile = eventFile;
        long lastModifiedTime = lastFile.lastModified();
        // A zero lastModified means the time is unknown, and the duration is then sent as 0.
        // Otherwise a start of 1000 and a last change at 5000 give 4000.
        long duration = lastModifiedTime > 0 ? (lastModifiedTime - t) : 0;

        // create the params object
        AppInfo appInfo = session.getAppInfo();
        String apiKey = AppInfo.getPlatform() + "-"
            + appInfo.getPackageName() + "-"
            + appInfo.getVersionName() + "-"
            + appInfo.getVersionCode();
        RequestParams params = new RequestParams();
        params.put(ApiKeys.API_KEY, apiKey);
        params.put(ApiKeys.START_TIME, startTime);
        params.put("duration", String.valueOf(duration));
        params.put(ApiKeys.SESSION_INFO, sessionInfo.toString());
        params.put(ApiKeys.PROTOCOL_VERSION, "2");
        params.put("isOffline", "1");
        params.put("wifi", DeviceState.isWifiConnected() ? "on" : "off"); // current state, not the state at recording time
        params.put(ApiKeys.SDK_VERSION, "20160307-2da0b59c");

        // add to the beginning the file list (waiting for the associate call to return)
        synchronized (lock) {
            // Put back at the head so that, once AssociateTokenCallback renames it, it is the next
            // file uploaded.
            pendingFiles.add(0, eventFile);
        }

        ApiClient client = new ApiClient(appInfo.getServerEndpoint());
        client.associateSession(params, new AssociateTokenCallback(this, anonymousToken));
    }

    /**
     * Calculates the duration of an anonymous session.
     */
    private long computeDuration(final long startTime, final File eventFile, final String token) {
        File lastFile = null;
        for (int i = pendingFiles.size() - 1; i >= 0; i--) {
            if (extractSessionId(pendingFiles.get(i)).equals(token)) {
                lastFile = pendingFiles.get(i);
                break;
            }
        }
        if (lastFile == null) lastFile = eventFile;
        long lastModifiedTime = lastFile.lastModified();
        long duration = lastModifiedTime > 0 ? (lastModifiedTime - startTime) : 0;
        return duration;
    }

    /**
     * Finds a disk event file by session id.
     */
    private File findFileBySession(String token) {
        File lastFile = null;
        for (int i = pendingFiles.size() - 1; i >= 0; i--) {
            if (extractSessionId(pendingFiles.get(i)).equals(token)) {
                lastFile = pendingFiles.get(i);
                return lastFile;
            }
        }
        return null;
    }

    /**
     * Uploads the contents of a single file.
     */
    final void uploadFile(File eventFile) throws IOException {
        // first, get the session id for this file
        String sessionId = extractSessionId(eventFile);

        // if we have an endpoint for this session id, send!
        if (endpoints.containsKey(sessionId)) {
            // Sessions that already have an endpoint are sent directly. The whole file is read
            // into memory first.
            String endpointAddress = endpoints.get(sessionId);
            String content = FileUtils.readFile(eventFile);
            ApiClient client = new ApiClient(endpointAddress);
            client.sendEvents("20160307-2da0b59c", sessionId, content, new FileSendCallback(this, eventFile));
        } else {
            // get the service endpoint for this session id
            RequestParams params = new RequestParams();
            // An unknown session is resumed first to learn its endpoint. ResumeSessionCallback
            // then requeues eventFile, so the next pass takes the send branch.
            params.put("sessionToken", sessionId);
            AppInfo appInfo = session.getAppInfo();
            ApiClient client = new ApiClient(appInfo.getServerEndpoint());
            client.resumeSession(params, new ResumeSessionCallback(this, sessionId, eventFile));
        }
    }

    /**
     * Uploads a disk event file to appropriate service endpoint.
     */
    final void dispatchFile(final File eventFile) {
        try {
            // A name with no session id throws here. The file is then off the pending list but
            // still on disk, and the upload task goes on with the next file.
            if (extractSessionId(eventFile).startsWith("anonymous-")) {
                uploadAnonymousFile(eventFile);
            } else {
                uploadFile(eventFile);
            }
        } catch (Throwable e) {
            new StringBuilder("Exception while reading ").append(eventFile.getAbsolutePath());
            handler.post(uploadRunnable);
        }
    }
}
