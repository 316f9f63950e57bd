package com.lanviza.activities;

import static com.lanviza.LanvizaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lanviza.ApiKeys;
import com.lanviza.AppInfo;
import com.lanviza.LanvizaTestSupport;
import com.lanviza.UploadConfig;
import com.lanviza.internal.Bootstrap;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import testplatform.TestPlatformServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProvideFeedbackActivityTest {
    private final TestPlatformServer server = new TestPlatformServer();
    private String url;

    @Before
    public void startServer() throws Exception {
        url = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ProvideFeedbackActivity openForm(String endpoint) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvideFeedbackActivity.class)
                .putExtra(ApiKeys.EXTRA_SESSION_TOKEN, "session-9")
                .putExtra(ApiKeys.EXTRA_TIMESTAMP, 12.5f)
                .putExtra(ApiKeys.EXTRA_ENDPOINT, endpoint);
        return Robolectric.buildActivity(ProvideFeedbackActivity.class, intent).setup().get();
    }

    private static void send(ProvideFeedbackActivity form, String message, String email) {
        ((EditText) form.findViewById(1002)).setText(message);
        ((EditText) form.findViewById(1003)).setText(email);
        ViewGroup content = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof Button && "Send".contentEquals(((Button) child).getText())) {
                child.performClick();
            }
        }
    }

    private static String latestDialogTitle() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void feedbackArrivesWithItsTokenAndEmail() throws Exception {
        ProvideFeedbackActivity form = openForm(url);
        assertEquals(View.VISIBLE, form.findViewById(1003).getVisibility());
        send(form, "The wallet total looks wrong", "tester@example.com");

        waitFor(() -> server.feedback.size() == 1);
        Map<String, String> feedback = server.feedback.get(0);
        assertEquals("session-9", feedback.get("sessionToken"));
        assertEquals("The wallet total looks wrong", feedback.get("text"));
        assertEquals("tester@example.com", feedback.get("reporterEmail"));
        assertEquals("12.5", feedback.get("timestamp"));
        waitFor(() -> latestDialogTitle().equals("✓ Sent!"));
        // "Sent!" closes the form after its delay
        waitFor(form::isFinishing);
        assertEquals("tester@example.com", ((EditText) openForm(url).findViewById(1003)).getText().toString());
    }

    @Test
    public void aShakeOpensTheFormOfTheRunningSession() throws Exception {
        System.setProperty(AppInfo.SERVER_URL_PROPERTY, url);
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        LanvizaTestSupport.launch("shake");
        waitFor(() -> Bootstrap.APP_STATE_PROVIDER.getUploadConfig() != null);
        UploadConfig session = Bootstrap.APP_STATE_PROVIDER.getUploadConfig();

        // held still (1 g), then shaken
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.2f, 0.3f, 9.8f}).build());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{24f, -18f, 9.8f}).build());
        Intent opened = shadowOf(app).getNextStartedActivity();
        ProvideFeedbackActivity form = Robolectric.buildActivity(ProvideFeedbackActivity.class, opened).setup().get();
        send(form, "", "tester@example.com");
        assertEquals("Can't send an empty message, please type something.", latestDialogTitle());
        send(form, "The list froze", "tester@example.com");

        waitFor(() -> server.feedback.size() == 1);
        assertEquals(session.getSessionToken(), server.feedback.get(0).get("sessionToken"));
        assertEquals("The list froze", server.feedback.get(0).get("text"));
        float seconds = Float.parseFloat(server.feedback.get(0).get("timestamp"));
        assertTrue(seconds > 0 && seconds < 60);
    }

    @Test
    public void anEmptyMessageOrAWrongEmailIsRefusedWithoutACall() throws Exception {
        ProvideFeedbackActivity form = openForm(url);
        send(form, "", "tester@example.com");
        assertEquals("Can't send an empty message, please type something.", latestDialogTitle());
        send(form, "Crash on login", "not-an-email");
        assertEquals("Invalid email address, try again.", latestDialogTitle());
        assertNull(form.progressDialog);
        Thread.sleep(200);
        assertTrue(server.feedback.isEmpty());
    }

    @Test
    public void aFailedSendShowsTheOopsDialog() throws Exception {
        server.stop();
        ProvideFeedbackActivity form = openForm(url);
        send(form, "Crash on login", "tester@example.com");

        waitFor(() -> latestDialogTitle().startsWith("Oops! Something went wrong"));
        assertTrue(!form.isFinishing());
    }
}
