/*
 * Callback for one report file resent by EmailValidator: a successful response deletes that file,
 * so a failed send leaves it for the next sendStoredReports run.
 */
package com.lanviza.crash;

import com.lanviza.http.ResponseCallback;

import java.io.File;

final class ReportFileCallback extends ResponseCallback {
    private File file;
    private EmailValidator handler;

    ReportFileCallback(EmailValidator handler,File file) {
        this.file = file;
    }

    @Override
    public void onSuccess(String response) {
        try {
            EmailValidator.logInfo("Late-crash report sent back successfully, deleting " + file.getAbsolutePath());
            file.delete();
        } catch (Exception e) {}
    }
}
