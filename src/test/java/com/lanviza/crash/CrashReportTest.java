package com.lanviza.crash;

import static com.lanviza.LanvizaTestSupport.startServer;
import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanviza.AppInfo;
import com.lanviza.api.ApiClient;
import com.lanviza.internal.Bootstrap;
import com.lanviza.io.PrefixFileFilter;
import com.lanviza.lifecycle.SamplingGate;
import com.lanviza.upload.EventQueue;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testplatform.TestPlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private TestPlatformServer server;
    private final AtomicReference<Throwable> previous = new AtomicReference<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.set(e));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Throwable crashOnAppThread(String message) throws InterruptedException {
        RuntimeException error = new RuntimeException(message);
        Thread thread = new Thread(() -> {
            throw error;
        });
        thread.start();
        thread.join();
        return error;
    }

    private int storedReports() {
        return app.getFilesDir().list(new PrefixFileFilter("lanviza-stacktrace")).length;
    }

    @Test
    public void crashInSessionReachesServerAndPreviousHandler() throws Exception {
        Bootstrap.getInstance().initialize(app);
        SamplingGate session = Bootstrap.APP_STATE_PROVIDER;
        waitFor(() -> session.getUploadConfig() != null);

        Throwable error = crashOnAppThread("boom in session");

        assertSame(error, previous.get());
        assertEquals(1, server.crashReports.size());
        Map<String, String> report = server.crashReports.get(0);
        assertEquals(session.getUploadConfig().getSessionToken(), report.get("sessionToken"));
        JSONObject data = new JSONObject(report.get("data"));
        assertEquals("java.lang.RuntimeException: boom in session", data.getString("message"));
        assertTrue(data.getString("stackTrace").contains("crashOnAppThread"));
        assertEquals(0, storedReports());
    }

    @Test
    public void reportSavedWhileServerDownIsDeliveredLater() throws Exception {
        Bootstrap.getInstance().initialize(app);
        SamplingGate session = Bootstrap.APP_STATE_PROVIDER;
        waitFor(() -> session.getUploadConfig() != null);
        server.stop();

        crashOnAppThread("boom offline");
        assertEquals(1, storedReports());

        server = startServer();
        new CrashHandler(new EventQueue(), session).sendStoredReports(session.getStorageDir());
        waitFor(() -> storedReports() == 0);
        assertEquals(1, server.crashReports.size());
        assertTrue(server.crashReports.get(0).get("data").contains("boom offline"));
    }

    @Test
    public void crashWithoutSessionPostsForm() throws Exception {
        new CrashHandler(new EventQueue(), new SamplingGate(app, AppInfo.load(app))).install();

        Throwable error = crashOnAppThread("boom before session");

        assertSame(error, previous.get());
        assertEquals(1, server.crashReports.size());
        Map<String, String> form = server.crashReports.get(0);
        assertEquals("1", form.get("projectId"));
        assertEquals("boom before session", form.get("message"));
        assertTrue(form.get("stackTrace").contains("crashOnAppThread"));
    }

    @Test
    public void emailKeyedReportArrivesAndStoredCopyIsResent() throws Exception {
        EmailValidator reporter = new EmailValidator(new ApiClient(System.getProperty(AppInfo.SERVER_URL_PROPERTY)), app.getFilesDir().getAbsolutePath());

        reporter.report("tester@example.com", new IllegalStateException("handled"));
        waitFor(() -> server.crashReports.size() == 1);
        assertEquals("tester@example.com", server.crashReports.get(0).get("sessionToken"));
        assertTrue(server.crashReports.get(0).get("data").contains("java.lang.IllegalStateException: handled"));

        reporter.sendStoredReports();
        waitFor(() -> storedReports() == 0);
        assertEquals(2, server.crashReports.size());
    }
}
