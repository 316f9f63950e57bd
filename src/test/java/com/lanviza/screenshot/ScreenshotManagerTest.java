package com.lanviza.screenshot;

import static com.lanviza.LanvizaTestSupport.launch;
import static com.lanviza.LanvizaTestSupport.letTimePass;
import static com.lanviza.LanvizaTestSupport.openLoginForm;
import static com.lanviza.LanvizaTestSupport.startServer;
import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.lanviza.internal.Bootstrap;
import com.lanviza.views.ViewUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testplatform.TestPlatformServer;

/** The SDK's recording, started as the app starts it (WelcomeActivity, then Bootstrap) with its options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotManagerTest {
    private TestPlatformServer server;

    @Before
    public void startPlatform() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The session that the SDK opened on the platform. */
    private TestPlatformServer.Session session() throws InterruptedException {
        waitFor(() -> Bootstrap.APP_STATE_PROVIDER.getUploadConfig() != null);
        return server.sessions.get(Bootstrap.APP_STATE_PROVIDER.getUploadConfig().getSessionToken());
    }

    private static List<Map<String, String>> of(List<Map<String, String>> uploads, Activity activity) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (uploads) {
            for (Map<String, String> upload : uploads) {
                if (activity.getClass().getName().equals(upload.get("activity"))) {
                    found.add(upload);
                }
            }
        }
        return found;
    }

    private static void typeUserName(Activity login, String name) {
        View form = login.getWindow().getDecorView();
        ((EditText) ViewUtils.findViewsOfType(form, EditText.class).get(0)).setText(name);
    }

    @Test
    public void screenshotsArriveUnchangedScreensAreNotResentAndTypingIsSeen() throws Exception {
        Activity login = openLoginForm(launch("video video-quality=low").get());
        List<Map<String, String>> screenshots = session().screenshots;
        waitFor(() -> of(screenshots, login).size() == 1);
        Map<String, String> first = of(screenshots, login).get(0);
        assertEquals("0", first.get("type"));
        byte[] jpeg = Base64.decode(first.get("screenshot"), Base64.DEFAULT);
        assertEquals(0xFFD8, (jpeg[0] & 0xff) << 8 | (jpeg[1] & 0xff));

        // the view tree goes with it as event 23, under the same seq
        List<JSONObject> events = session().events;
        waitFor(() -> viewTree(events, first.get("seq")) != null);

        letTimePass(3000);
        assertEquals(1, of(screenshots, login).size());

        typeUserName(login, "aina");
        waitFor(() -> of(screenshots, login).size() == 2);
    }

    @Test
    public void screenshotsStopOnceTheSessionHasRunItsLength() throws Exception {
        Activity login = openLoginForm(launch("video session-length=1m").get());
        List<Map<String, String>> screenshots = session().screenshots;
        waitFor(() -> of(screenshots, login).size() == 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        typeUserName(login, "aina");
        letTimePass(3000);
        assertEquals(1, of(screenshots, login).size());
    }

    private static JSONObject viewTree(List<JSONObject> events, String seq) {
        synchronized (events) {
            for (JSONObject event : events) {
                if (event.optInt("type") == 23 && seq.equals(event.optJSONObject("data").optString("seq"))) {
                    return event;
                }
            }
        }
        return null;
    }

}
