/*
 * Shows a progress dialog that cannot be cancelled. On API 23 and up without the storage
 * permission, it first shows a dialog whose OK button goes to PermissionDialogListener; otherwise
 * the download starts at once. The download runs on its own thread and posts every UI change
 * through runOnUiThread. On success it posts a progress change and then the install step; on any
 * exception it dismisses the dialog, shows a toast and finishes. install hands the file to an
 * installer through a FileProvider content URI.
 */
package com.lanviza.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.lanviza.utils.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @hide
 * Downloads the newer build from the URL in the intent's data, showing the progress in KiB, and
 * starts the package installer on it. Asks for the storage permission first.
 */
public class AutoUpdateActivity extends Activity {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Downloading update");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressNumberFormat("%1d/%2d KiB");
        progressDialog.setIndeterminate(true);
        // The back button cannot dismiss it, so it goes away only through dismissDialog on failure
        // or when the activity finishes.
        progressDialog.setCancelable(false);

        // checkSelfPermission exists only from API 23, hence the version check; older devices
        // grant the permission at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.createDialogBuilder(this).setTitle("Update")
                    .setMessage("The new version is saved on the device's storage before it is installed.")
                    .setCancelable(false).setPositiveButton("OK", new PermissionDialogListener(this)).show();
        } else {
            download();
        }
    }

    /**
     * The build goes to the app's own folder on the external storage, which needs the permission
     * only on old devices, so the download goes on whatever the answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1000 starts the download; any other result is ignored and no dialog is
        // shown.
        if (requestCode == 1000) {
            download();
        }
    }

    private void download() {
        progressDialog.show();
        // With no data the string is null, new URL then throws, and the catch below reports the
        // failure.
        final String url = getIntent().getDataString();
        // Every download writes to the same file name and overwrites the previous one.
        final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength gives -1 when the server sends no length, and that value is
                    // passed on as the total.
                    int total = connection.getContentLength();
                    int done = 0;
                    // Both streams are closed before the install step is posted, so the installer
                    // gets the whole file.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // One runnable is posted per buffer read, with done copied in at that
                            // moment; a 10 MiB file read in full 8192-byte buffers posts 1280
                            // updates.
                            runOnUiThread(new ProgressUpdateRunnable(AutoUpdateActivity.this, total, done));
                        }
                    }
                    // Both runnables go to the UI thread queue in this order, so the progress
                    // change runs before install.
                    runOnUiThread(new InstallerProgressRunnable(AutoUpdateActivity.this));
                    runOnUiThread(new Runnable() {
                        public void run() {
                            install(apk);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            DialogUtils.dismissDialog(progressDialog);
                            Toast.makeText(AutoUpdateActivity.this, "Could not download the update.", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                }
            }
        }, "lanviza-update").start();
    }

    private void install(File apk) {
        // FileProvider resolves this authority, the package name plus a fixed suffix, against a
        // provider declared under that name.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".lanviza.update", apk);
        Intent installer = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_TYPE);
        // Lets the installer read the content URI without any storage permission of its own.
        installer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(installer);
        } catch (Exception e) {
            Toast.makeText(this, "No installer found.", Toast.LENGTH_LONG).show();
        }
        // Reached whether or not an installer was found.
        finish();
    }
}
