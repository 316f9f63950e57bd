/*
 * Thread that turns one crash into a JSON report (timestamp in seconds, message, stack trace),
 * saves it under the storage dir keyed by the session token, then sends it with ApiClient. Saving
 * happens before sending, so CrashHandler.sendStoredReports can resend the file if this send does
 * not complete. The response goes to a SessionReportCallback built with this thread, whose
 * reportFile field holds the saved file.
 */
package com.lanviza.crash;

import com.lanviza.AppInfo;
import com.lanviza.UploadConfig;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.api.ApiClient;
import com.lanviza.utils.FileUtils;
import com.lanviza.utils.StackTraceFormatter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thread that sends error stack traces to the server
 */
public final class CrashUploadThread extends Thread {
    /**
     * Throwable object
     */
    private final Throwable error;

    /**
     * File storage dir
     */
    private final String storageDir;

    /**
     * Application information
     */
    private final AppInfo appInfo;

    /**
     * Upload configuration
     */
    private final UploadConfig uploadConfig;

    /**
     * Http client for sending
     */
    private final ApiClient apiClient;

    /**
     * Callback for the upload response
     */
    private ResponseCallback callback = new SessionReportCallback(this);

    /**
     * Never assigned
     */
    private Thread thread;

    /**
     * The report saved by run, deleted once the server has it
     */
    File reportFile;

    /**
     * Constructor
     *
     * @param error Throwable object
     */
    private CrashUploadThread(final Thread thread, final Throwable error, String storageDir, final AppInfo appInfo, final UploadConfig uploadConfig) {
        this(thread, error, storageDir, appInfo, uploadConfig, null);
    }

    public CrashUploadThread(final Thread thread, final Throwable error, final String storageDir, final AppInfo appInfo, final UploadConfig uploadConfig, final ApiClient apiClient) {
        this.error = error;
        this.storageDir = storageDir;
        this.appInfo = appInfo;
        this.uploadConfig = uploadConfig;
        this.apiClient = apiClient;
    }

    /**
     * Writes {sessionToken, data} JSON to storageDir/lanviza-stacktrace.<session token>.<millis>;
     * nothing is written without a storage dir.
     */
    private void saveToFile(String token, JSONObject postData) throws JSONException {
        if (this.storageDir != null) {
            File file = new File(this.storageDir + "/lanviza-stacktrace."
                    + this.uploadConfig.getSessionToken()
                    + "." + System.currentTimeMillis());

            JSONObject json = new JSONObject();
            json.put("sessionToken", token);
            json.put("data", postData);
            FileUtils.writeFile(file, json.toString().getBytes());
            logInfo("Saved stack trace to " + file.getAbsolutePath());
        }
    }

    /**
     * Main function
     */
    @Override
    public final void run() {
        // Only JSONException is caught here, so any other failure propagates out of run on this
        // thread.
        try {
            // The message is extracted from the formatted trace text rather than read from the
            // throwable.
            String stackTrace = StackTraceFormatter.formatStackTrace(this.error);
            String message = StackTraceFormatter.extractMessage(stackTrace);

            JSONObject postData = new JSONObject();
            // This is whole seconds, so 12345678 ms gives 12345.
            long timestamp = System.currentTimeMillis() / 1000L;
            postData.put("timestamp", timestamp);
            postData.put("message", message);
            postData.put("stackTrace", stackTrace);

            // save crash report
            String token = this.uploadConfig.getSessionToken();


            // Without a storage dir the report is only sent, and nothing is left on disk to resend
            // later.
            if (this.storageDir != null) {
                // For example, token abc at 1000 ms gives lanviza-stacktrace.abc.1000;
                // sendStoredReports filters on this prefix, and the millisecond suffix gives
                // separate files to crashes in one session at different times.
                File file = reportFile = new File(this.storageDir + "/lanviza-stacktrace."
                        + this.uploadConfig.getSessionToken()
                        + "." + System.currentTimeMillis());

                JSONObject json = new JSONObject();
                // These are the two keys sendStoredReports reads back: sessionToken to resend
                // under, and data holding the report object.
                json.put("sessionToken", token);
                json.put("data", postData);
                FileUtils.writeFile(file, json.toString().getBytes());
                logInfo("Saved stack trace to " + file.getAbsolutePath());
            }

            logInfo("Sending crash " + postData.toString());

            RequestParams postParameters = new RequestParams();
            postParameters.put("sessionToken", this.uploadConfig.getSessionToken());
            // The report travels as a JSON string in the data field, the same field a resend posts
            // from the saved file.
            postParameters.put("data", postData.toString());

            // When no client was given, one is built from the app info's server URL.
            if (this.apiClient == null) {
                ApiClient apiClient = new ApiClient(this.appInfo.getServerUrl());
                apiClient.send(postParameters, this.callback);
            } else {
                this.apiClient.send(postParameters, this.callback);
            }
        } catch (JSONException exc) {
        }
    }



    private static void logInfo(String msg) {
    }
}
