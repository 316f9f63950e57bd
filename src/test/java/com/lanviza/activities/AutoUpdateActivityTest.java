/*
 * Launches the app from its launcher intent while a TestPlatformServer offers a newer build, and
 * follows the update to the installer. The launch starts AutoUpdateActivity. Confirming its dialog
 * asks for storage permission with request code 1000, and the test grants it by calling the result
 * callback itself. The download is then written to the external downloads folder as update.apk,
 * and the activity finishes after starting a view intent of the package-archive type for that
 * file.
 */
package com.lanviza.activities;

import static com.lanviza.LanvizaTestSupport.startServer;
import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import testplatform.TestPlatformServer;

/**
 * The config swaps the manifest's application class for the plain framework Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoUpdateActivityTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private TestPlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewerBuildOnThePlatformIsDownloadedAndInstalledAtLaunch() throws Exception {
        TestPlatformServer.Build newer = new TestPlatformServer.Build("1.1", null);
        server.builds.put(2, newer);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, WelcomeActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Intent[] update = new Intent[1];
        // The update screen is started through the application, so its intent is read from the
        // application's shadow; the one-element array carries it out of the lambda.
        waitFor(() -> (update[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AutoUpdateActivity.class.getName(), update[0].getComponent().getClassName());
        AutoUpdateActivity activity = Robolectric.buildActivity(AutoUpdateActivity.class, update[0]).setup().get();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        // Consumes any intent already queued on the activity, so the read after finishing gets the
        // installer's.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(app).grantPermissions(STORAGE);
        // Robolectric only records the permission request; the test grants the permission and then
        // calls the result callback itself with the same request code.
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor(activity::isFinishing);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // the progress counted the whole build in KiB; then the installer step closed the dialog
        assertEquals(newer.apk.length >> 10, activity.progressDialog.getMax());
        assertFalse(activity.progressDialog.isShowing());
        // The saved file must match the served build byte for byte, and the installer's data URI
        // must end with its name.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(newer.apk, Files.readAllBytes(apk.toPath()));
        assertTrue(installer.getData().toString().endsWith("/update.apk"));
    }
}
