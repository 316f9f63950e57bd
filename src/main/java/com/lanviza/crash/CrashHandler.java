/*
 * Installs a process-wide uncaught-exception handler that reports a crash on a separate thread,
 * waits for it, and then passes the crash to the handler that was default at install time. When
 * the sampling gate has an upload config, CrashUploadThread saves the report under the storage dir
 * and uploads it; otherwise CrashReportSender posts it directly. sendStoredReports later resends
 * saved files, and CrashFileCallback deletes each one on a successful response. The static
 * handlingCrash flag is shared with CrashHandlerDelegate, so a crash raised while one is being
 * reported is not reported again.
 */
package com.lanviza.crash;

import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.io.PrefixFileFilter;
import com.lanviza.lifecycle.SamplingGate;
import com.lanviza.api.ApiClient;
import com.lanviza.upload.EventQueue;
import com.lanviza.utils.FileUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Class of exception handler
 */
public final class CrashHandler {

    /**
     * Default exception handler
     */
    Thread.UncaughtExceptionHandler defaultHandler = null;

    /**
     * This is the default handler recorded by the install before the last one, and it receives
     * crashes raised during handling; it stays null after the first install.
     */
    Thread.UncaughtExceptionHandler previousHandler = null;

    /**
     * Custom exception handler
     */
    private final Thread.UncaughtExceptionHandler handler = new CrashHandlerDelegate(this);

    /**
     * Static variable for controlling crash handler recursions
     */
    static boolean handlingCrash = false;

    /**
     * Handler queue
     */
    final EventQueue eventQueue;

    /**
     * The listener responsible for this crash handler
     */
    final SamplingGate listener;

    /**
     * Http client for sending reports
     */
    final ApiClient apiClient;

    /**
     * Constructor
     */
    private CrashHandler(final EventQueue eventQueue, final SamplingGate listener, final ApiClient apiClient) {
        this.eventQueue = eventQueue;
        this.listener = listener;
        this.apiClient = apiClient;
    }

    /**
     * The private constructor is called only from here, so apiClient is null and every send path
     * below builds an ApiClient from the app info's server URL.
     */
    public CrashHandler(final EventQueue eventQueue, final SamplingGate listener) {
        this(eventQueue, listener, null);
    }

    /**
     * True while an uncaught crash is handled. The flag is static and shared by every instance.
     */
    public static boolean isHandling() {
        return CrashHandler.handlingCrash;
    }

    /**
     * Register crash handler or replace existing crash handler.
     */
    public final void install() {
        // Skipping when our handler is already installed keeps defaultHandler from pointing at our
        // own handler, which would send every crash back into it.
        if (Thread.getDefaultUncaughtExceptionHandler() != this.handler) {
            // This shifts the last recorded default down one slot. For example, a first install
            // gives previous=null and default=H0; if H1 later replaces ours, a second install
            // gives previous=H0 and default=H1.
            this.previousHandler = this.defaultHandler;
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this.handler);
        }
    }

    /**
     * Send all saved reports
     */
    public final void sendStoredReports(String absolutePath) {
        // A null path means there is no storage dir, so there is nothing to resend.
        if (absolutePath == null) {
            return;
        }
        try {
            File dir = new File(absolutePath + "/");
            // Only names with the prefix CrashUploadThread uses for saved reports are listed; list
            // returns null when the path is not a readable directory.
            String[] files = dir.list(new PrefixFileFilter("lanviza-stacktrace"));
            if (null != files && files.length > 0) {
                logInfo("Found " + files.length + " traces");
            } else {
                return;
            }

            // Each file is handled on its own: a read or JSON error is logged, the loop goes on to
            // the next name, and the failing file stays on disk.
            for (String file : files) {
                String path = absolutePath + "/" + file;
                try {

                    File f = new File(path);
                    String fileData = FileUtils.readFile(f);
                    logInfo("Read this from file: '" + fileData + "'");
                    JSONObject json = new JSONObject(fileData);

                    // A file without a session token is skipped and left in place.
                    if (!json.has("sessionToken")) {
                        continue;
                    }

                    logInfo("Sending crash report with sessionToken " + json.getString("sessionToken"));
                    RequestParams postData = new RequestParams();
                    postData.put("sessionToken", json.getString("sessionToken"));
                    postData.put("data", json.getString("data"));

                    // The callback deletes f only on a successful response, so a failed send
                    // leaves the file for the next call.
                    ResponseCallback callback = new CrashFileCallback(this, f);
                    ApiClient client = this.apiClient;
                    // With the public constructor this branch always runs, building a new client
                    // for each file.
                    if (client == null) {
                        client = new ApiClient(this.listener.getAppInfo().getServerUrl());
                    }

                    client.send(postData, callback);

                } catch (Exception e) {
                    logError("Could not read stack trace data from " + path, e);
                }
            }
        } catch (Exception e) {
            logError("Can't send old exceptions", e);
        }
    }

    /**
     * Reports one uncaught crash and then forwards it to defaultHandler; each sender thread is
     * joined so the report finishes before the crash moves on.
     */
    private void reportCrash(final Thread thread, final Throwable e) {


        // Reentrancy guard: a crash raised while a report is in progress skips reporting and goes
        // straight to previousHandler, or after the first install to the default.
        if(CrashHandler.handlingCrash) {
            (previousHandler != null ? previousHandler : defaultHandler).uncaughtException(thread, e);
            return;
        } else{
            CrashHandler.handlingCrash = true;
        }

            // Without an upload config the crash is posted directly with device data; with one, it
            // is saved and uploaded under the session token.
            if (this.listener.getUploadConfig() == null) {
                try {
                    CrashReportSender sender = new CrashReportSender(thread, e, this.listener.getAppInfo(), this.listener.getDeviceData(), apiClient);
                    sender.start();
                    // join blocks the crashing thread until the send finishes, before the crash
                    // reaches the default handler; any Throwable here, interruption included, is
                    // swallowed.
                    sender.join();
                } catch (Throwable ignored) {
                }
            } else {
                try {
                    final CrashUploadThread sender = new CrashUploadThread(thread, e, this.listener.getStorageDir(), this.listener.getAppInfo(), this.listener.getUploadConfig(), apiClient);
                    sender.start();
                    sender.join();

                    // The event queue is stopped only after the upload thread has finished.
                    this.eventQueue.stop();

                } catch (final InterruptedException ex) {
                }

            }

        // Hand the crash on to the default handler; a default handler that returns ends the handling
        this.defaultHandler.uncaughtException(thread, e);
        // The flag is cleared only if the default handler returns; until then, any further crash
        // takes the bypass path above.
        CrashHandler.handlingCrash = false;
    }

    /**
     * Send crash report as a session continues
     */
    private void uploadCrash(final Thread thread, final Throwable e) {
            // A session is being recorded, upload the event
            try {
                // This is the same upload as reportCrash's upload-config branch, but without the
                // reentrancy guard and without forwarding to the default handler.
                final CrashUploadThread sender = new CrashUploadThread(thread, e, this.listener.getStorageDir(), this.listener.getAppInfo(), this.listener.getUploadConfig(), apiClient);
                sender.start();
                sender.join();
                this.eventQueue.stop();
            } catch (final InterruptedException ex) {
            }
    }

    /**
     * Send crash report
     */
    private void sendCrash(final Thread thread, final Throwable e) {
            // Posts the crash directly and waits for the post, swallowing anything thrown,
            // interruption included.
            try {
                CrashReportSender sender = new CrashReportSender(thread, e, this.listener.getAppInfo(), this.listener.getDeviceData(), apiClient);
                sender.start();
                sender.join();
            } catch (Throwable ignored) {
            }
    }

    /**
     * Read report from file and send it to server
     *
     * @param path Path of file containing stack trace data
     */
    private void sendStoredReport(final String path) {
        // This is the single-file form of the loop in sendStoredReports, with the same skip on a
        // missing session token and the same delete-on-success callback.
        try {

            File f = new File(path);
            String fileData = FileUtils.readFile(f);
            logInfo("Read this from file: '" + fileData + "'");
            JSONObject json = new JSONObject(fileData);

            if (!json.has("sessionToken")) {
                return;
            }

            logInfo("Sending crash report with sessionToken " + json.getString("sessionToken"));
            RequestParams postData = new RequestParams();
            postData.put("sessionToken", json.getString("sessionToken"));
            postData.put("data", json.getString("data"));

            ResponseCallback callback = new CrashFileCallback(this, f);
            if (this.apiClient == null) {
                ApiClient client = new ApiClient(this.listener.getAppInfo().getServerUrl());
                client.send(postData, callback);
            } else {
                this.apiClient.send(postData, callback);
            }

        } catch (Exception e) {
            logError("Could not read stack trace data from " + path, e);
        }

    }

    /**
     * Package-private so CrashFileCallback can log through it.
     */
    static void logInfo(String msg) {
    }

    private static void logError(String msg, Throwable e) {
    }
}
