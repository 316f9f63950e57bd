/*
 * Callback for one resent crash-report file: a successful response deletes that file, so a report
 * whose send fails stays on disk for another try.
 */
package com.lanviza.crash;

import com.lanviza.http.ResponseCallback;

import java.io.File;

final class CrashFileCallback extends ResponseCallback {
    private File file;
    private CrashHandler handler;

    CrashFileCallback(CrashHandler handler,File file) {
        this.file = file;
    }

    @Override
    public void onSuccess(String response) {
        try {
            CrashHandler.logInfo("Late-crash report sent back successfully, deleting " + file.getAbsolutePath());
            file.delete();
        } catch (Exception e) {}
    }
}
