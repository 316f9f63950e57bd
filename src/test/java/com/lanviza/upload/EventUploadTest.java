/*
 * Robolectric tests that app events reach the test platform server, both from the live session and
 * from files saved by stopped queues. Each test starts a fresh server, then initialises Bootstrap
 * with the Robolectric application, and stops the server afterwards. Saved events are written by
 * EventQueue into the app's files directory, and BackgroundUploader later sends them to the
 * session their config names. Files saved with no config end up in a session the server marks with
 * isOffline "1". A test knows the uploader has finished when no "lanviza-events" files remain.
 */
package com.lanviza.upload;

import static com.lanviza.LanvizaTestSupport.startServer;
import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;

import com.lanviza.Event;
import com.lanviza.UploadConfig;
import com.lanviza.internal.Bootstrap;
import com.lanviza.io.PrefixFileFilter;
import com.lanviza.lifecycle.SamplingGate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testplatform.TestPlatformServer;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private TestPlatformServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
        // Bootstrap is initialised again for every test, after the server is up; the first test
        // waits for the session it opens.
        Bootstrap.getInstance().initialize(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts the saved event files by name prefix; the upload tests poll this until it drops to 0.
     */
    private int savedFiles() {
        return app.getFilesDir().list(new PrefixFileFilter("lanviza-events")).length;
    }

    /**
     * Returns the "activity" names of activity-changed events in arrival order and skips every
     * other event type. It loops over a copy, so events the server appends meanwhile don't disturb
     * the loop.
     */
    private static List<String> activityChanges(List<JSONObject> events) throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : new ArrayList<>(events)) {
            if (event.getInt("type") == SamplingGate.EVENT_ACTIVITY_CHANGED) {
                names.add(event.getJSONObject("data").getString("activity"));
            }
        }
        return names;
    }

    /** Saves one file of events per activity, the way a stopped queue saves them. */
    private void saveEvents(UploadConfig session, String... activities) {
        // One queue is reused, and stop() follows every enqueue, so each activity gets its own
        // file. For example, "first" and "second" under one session give two files.
        EventQueue queue = new EventQueue();
        queue.setStorageDir(app.getFilesDir());
        queue.setConfig(session);
        for (String activity : activities) {
            queue.enqueue(new Event(SamplingGate.EVENT_ACTIVITY_CHANGED, Collections.singletonMap("activity", activity)));
            queue.stop();
        }
    }

    @Test
    public void runningSessionEventsArriveInOrder() throws Exception {
        // The session token is needed to find this session's events on the server, so the test
        // waits until the upload config exists.
        SamplingGate session = Bootstrap.APP_STATE_PROVIDER;
        waitFor(() -> session.getUploadConfig() != null);

        // Pausing the first activity and setting up a second gives two activity changes.
        Robolectric.buildActivity(Activity.class).setup().pause();
        Robolectric.buildActivity(ListActivity.class).setup();

        List<JSONObject> received = server.sessions.get(session.getUploadConfig().getSessionToken()).events;
        // The test waits for at least six events, but only the two activity changes and their
        // order are compared.
        waitFor(() -> received.size() >= 6);
        assertEquals(List.of(Activity.class.getName(), ListActivity.class.getName()), activityChanges(received));
    }

    @Test
    public void savedEventsOfKnownUnknownAndAnonymousSessionsAreDelivered() throws Exception {
        String earlier = server.openSession(Collections.emptyMap());
        // Two files are saved under the opened session's token, then one file with a null config,
        // which belongs to no session.
        saveEvents(new UploadConfig(earlier, null), "first", "second");
        saveEvents(null, "offline");

        BackgroundUploader uploader = new BackgroundUploader(app, Bootstrap.APP_STATE_PROVIDER);
        // 3 is two files for the earlier session plus one session-less file.
        assertEquals(3, uploader.getPendingCount());
        uploader.scheduleUpload();

        waitFor(() -> savedFiles() == 0);
        assertEquals(List.of("first", "second"), activityChanges(server.sessions.get(earlier).events));
        TestPlatformServer.Session associated = null;
        // The session-less events must land in the session flagged isOffline "1". If there is
        // none, associated stays null and the assertion below fails.
        for (TestPlatformServer.Session s : server.sessions.values()) {
            if ("1".equals(s.fields.get("isOffline"))) {
                associated = s;
            }
        }
        assertEquals(List.of("offline"), activityChanges(associated.events));
    }

    @Test
    public void resumedQueueTakesEventsAgain() throws Exception {
        String earlier = server.openSession(Collections.emptyMap());
        EventQueue queue = new EventQueue();
        queue.setStorageDir(app.getFilesDir());
        queue.setConfig(new UploadConfig(earlier, null));
        // "paused" is enqueued while the queue is paused and is not kept; only "resumed", enqueued
        // after unpausing, reaches the session.
        queue.pause(true);
        queue.enqueue(new Event(SamplingGate.EVENT_ACTIVITY_CHANGED, Collections.singletonMap("activity", "paused")));
        queue.pause(false);
        queue.enqueue(new Event(SamplingGate.EVENT_ACTIVITY_CHANGED, Collections.singletonMap("activity", "resumed")));
        queue.stop();

        new BackgroundUploader(app, Bootstrap.APP_STATE_PROVIDER).scheduleUpload();
        waitFor(() -> savedFiles() == 0);
        assertEquals(List.of("resumed"), activityChanges(server.sessions.get(earlier).events));
    }

    @Test
    public void refusedAnonymousSessionDeletesItsFiles() throws Exception {
        // With the server's app list emptied, the session-less file counts as pending (1). The
        // test still requires that the file is removed.
        server.apps.clear();
        saveEvents(null, "offline");

        BackgroundUploader uploader = new BackgroundUploader(app, Bootstrap.APP_STATE_PROVIDER);
        assertEquals(1, uploader.getPendingCount());
        uploader.scheduleUpload();

        waitFor(() -> savedFiles() == 0);
    }
}
