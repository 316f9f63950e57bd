package com.lanviza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.ui.SplashScreenActivity;
import com.evnonex.app.ui.login.LoginActivity;
import com.lanviza.activities.WelcomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testplatform.TestPlatformServer;

/** Starts the testing-platform stand-in for a test and waits for the SDK's background work. */
public final class LanvizaTestSupport {
    private LanvizaTestSupport() {
    }

    /** A running stand-in that the session asset's URLs point at. */
    public static TestPlatformServer startServer() throws Exception {
        TestPlatformServer server = new TestPlatformServer();
        System.setProperty(AppInfo.SERVER_URL_PROPERTY, server.start());
        return server;
    }

    /**
     * Launches the app as Android does, through the launcher's WelcomeActivity, which starts the
     * SDK with the given options line instead of the settings file's.
     */
    public static ActivityController<WelcomeActivity> launch(String options) {
        System.setProperty(AppInfo.OPTIONS_PROPERTY, options);
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        } finally {
            System.clearProperty(AppInfo.OPTIONS_PROPERTY);
        }
    }

    /** Accepts the privacy notice and goes on through the splash screen to the login form. */
    public static LoginActivity openLoginForm(WelcomeActivity welcome) throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(welcome::isFinishing);
        Activity splash = AppTestSupport.followStarted(welcome, SplashScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppTestSupport.followStarted(splash, LoginActivity.class);
    }

    /** Lets the app's time run on by the given ms, with its background work. */
    public static void letTimePass(long ms) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + ms;
        waitFor(() -> SystemClock.uptimeMillis() >= end);
    }

    /**
     * Lets the (simulated) clock run and the main looper work until the condition holds (fails
     * after 10 s).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
