package com.lanviza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
