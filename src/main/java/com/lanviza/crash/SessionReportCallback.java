package com.lanviza.crash;

import com.lanviza.http.ResponseCallback;

import java.io.File;

/**
 * Result of a crash report sent as it happens: once the server accepts it, the copy that
 * CrashUploadThread saved is deleted, so sendStoredReports does not send it again.
 */
final class SessionReportCallback extends ResponseCallback {
    private final CrashUploadThread thread;

    SessionReportCallback(CrashUploadThread thread) {
        this.thread = thread;
    }

    @Override
    public void onSuccess(String response) {
        File file = thread.reportFile;
        if (file != null) {
            file.delete();
        }
    }
}
