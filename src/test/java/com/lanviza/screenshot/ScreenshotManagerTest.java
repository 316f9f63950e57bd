package com.lanviza.screenshot;

import static com.lanviza.LanvizaTestSupport.startServer;
import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.lanviza.internal.Bootstrap;
import com.lanviza.lifecycle.SamplingGate;
import com.lanviza.options.OptionsParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testplatform.TestPlatformServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotManagerTest {
    private TestPlatformServer server;

    /** A screen of the app. */
    public static class ScreenActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setId(7);
            text.setText("Appointments");
            text.setBackgroundColor(Color.YELLOW);
            setContentView(text);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void screenshotsOfTheAppArriveAndUnchangedScreensAreNotResent() throws Exception {
        server = startServer();
        Application app = RuntimeEnvironment.getApplication();
        Bootstrap.getInstance().initialize(app);
        SamplingGate session = Bootstrap.APP_STATE_PROVIDER;
        waitFor(() -> session.getUploadConfig() != null);
        ScreenshotManager manager = new ScreenshotManager(new OptionsParser(app).parse(new String[]{"video", "video-quality=low"}), session);
        manager.start(app);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();

        List<Map<String, String>> screenshots = server.sessions.get(session.getUploadConfig().getSessionToken()).screenshots;
        waitFor(() -> screenshots.size() == 1);
        Map<String, String> first = screenshots.get(0);
        assertEquals("1", first.get("seq"));
        assertEquals(ScreenActivity.class.getName(), first.get("activity"));
        byte[] jpeg = Base64.decode(first.get("screenshot"), Base64.DEFAULT);
        assertEquals(0xFFD8, (jpeg[0] & 0xff) << 8 | (jpeg[1] & 0xff));

        // the view tree goes with it as event 23
        List<JSONObject> events = server.sessions.get(first.get("sessionToken")).events;
        waitFor(() -> findViewTree(events) != null);
        assertEquals(1, findViewTree(events).getJSONObject("data").getInt("seq"));

        long captured = manager.lastCaptureTime;
        waitFor(() -> manager.lastCaptureTime > captured + 1500);
        assertEquals(1, screenshots.size());

        ((TextView) screen.findViewById(7)).setBackgroundColor(Color.BLUE);
        waitFor(() -> screenshots.size() == 2);
        assertEquals("2", screenshots.get(1).get("seq"));
    }

    private static JSONObject findViewTree(List<JSONObject> events) {
        synchronized (events) {
            for (JSONObject event : events) {
                if (event.optInt("type") == 23) {
                    return event;
                }
            }
        }
        return null;
    }
}
