package com.lanviza.screenshot;

import static com.lanviza.LanvizaTestSupport.launch;
import static com.lanviza.LanvizaTestSupport.letTimePass;
import static com.lanviza.LanvizaTestSupport.openLoginForm;
import static com.lanviza.LanvizaTestSupport.startServer;
import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.lanviza.activities.WelcomeActivity;
import com.lanviza.camera.CameraController;
import com.lanviza.camera.CameraFloatingView;
import com.lanviza.internal.Bootstrap;
import com.lanviza.views.ViewUtils;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
        ShadowCamera.clearCameraInfo();
        ShadowAudioRecord.clearSource();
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

    @Test
    public void frontCameraShowsWhileTheAppIsInFrontAndItsFramesArrive() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        ActivityController<WelcomeActivity> welcome = launch("video-front-camera");
        CameraFloatingView overlay = overlay();
        assertTrue(overlay.isAttachedToWindow());
        Camera camera = cameraOf(overlay);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        List<Map<String, String>> frames = session().cameraFrames;
        // one NV21 frame of the smallest preview size
        shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        waitFor(() -> frames.size() == 1);
        assertEquals(WelcomeActivity.class.getName(), frames.get(0).get("activity"));
        byte[] jpeg = Base64.decode(frames.get(0).get("screenshot"), Base64.DEFAULT);
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(240, frame.getWidth());
        assertEquals(320, frame.getHeight());

        welcome.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void microphoneArrivesAsAWavAtTheReducedRate() throws Exception {
        AtomicInteger reads = new AtomicInteger();
        AtomicInteger given = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // two buffers of one rising ramp, then silence
                if (reads.getAndIncrement() >= 2) {
                    LockSupport.parkNanos(10_000_000);
                    return 0;
                }
                for (int i = 0; i < size / 2; i++) {
                    int sample = given.getAndIncrement();
                    data[offset + 2 * i] = (byte) sample;
                    data[offset + 2 * i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
        ActivityController<WelcomeActivity> welcome = launch("record-audio");
        List<Map<String, String>> audio = session().audio;
        waitFor(() -> reads.get() > 2);

        welcome.pause().stop();
        waitFor(() -> audio.size() == 1);
        byte[] wav = Base64.decode(audio.get(0).get("screenshot"), Base64.DEFAULT);
        assertEquals("RIFFWAVE", new String(wav, 0, 4, "US-ASCII") + new String(wav, 8, 4, "US-ASCII"));
        AudioInputStream stream = AudioSystem.getAudioInputStream(new ByteArrayInputStream(wav));
        AudioFormat format = stream.getFormat();
        assertEquals(11025f, format.getSampleRate(), 0f);
        assertEquals(16, format.getSampleSizeInBits());
        assertEquals(1, format.getChannels());
        // every fourth sample of the ramp, past the first read's end too
        byte[] data = stream.readAllBytes();
        assertEquals((given.get() + 3) / 4, data.length / 2);
        for (int k = 0; k < data.length / 2; k++) {
            assertEquals(4 * k, (data[2 * k] & 0xff) | data[2 * k + 1] << 8);
        }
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

    private static CameraFloatingView overlay() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof CameraFloatingView) {
                return (CameraFloatingView) view;
            }
        }
        throw new AssertionError("no camera overlay");
    }

    private static Camera cameraOf(CameraFloatingView overlay) throws Exception {
        Field controller = CameraFloatingView.class.getDeclaredField("cameraController");
        controller.setAccessible(true);
        Field camera = CameraController.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(controller.get(overlay));
    }
}
