/*
 * Robolectric test of how a push message is handled. push() builds a messaging intent whose extras
 * are the message, starts MyFcmListenerService with it, and checks that exactly one notification
 * is shown and that the "All" channel exists. It then opens the notification's immutable content
 * intent, which targets SplashScreenActivity, and follows the splash screen to HomeActivity. The
 * test pushes types "0", "1" and "2" in turn, using a server with "aina" logged in, and checks the
 * dialog or started activity each type produces.
 */
package com.norrolor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.SplashScreenActivity;
import com.evnonex.app.ui.appointment.AppointmentDetailActivity;
import com.evnonex.app.ui.home.HomeActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import therapistapi.TherapistApiServer;

/** A push message becomes a system notification; opening it leads to the dialog or detail of its type. */
@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {
    private TherapistApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(server, "aina");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Delivers the message to the service, then opens its notification as the user would. */
    private static HomeActivity push(String type, String relatedId) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        message.putExtra("from", "sender-1");
        message.putExtra("Title", "Payout");
        message.putExtra("Text", "Update your bank details");
        message.putExtra("RelatedId", relatedId);
        message.putExtra("NotificationType", type);
        NotificationManager manager = AppTestSupport.context().getSystemService(NotificationManager.class);
        // Earlier notifications are cancelled so that the count of one below sees only this push;
        // the test calls push() three times.
        manager.cancelAll();
        // The base service reads the action and turns every string extra except "from" into the
        // message's data pairs.
        Robolectric.buildService(MyFcmListenerService.class, message).create().startCommand(0, 1);

        assertNotNull(manager.getNotificationChannel("All"));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The notification text holds the Title extra ("Payout"), not the Text extra.
        assertEquals("Payout", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, open).setup().get();
        // The main looper runs for one second of clock time, so the splash screen's queued work,
        // including delayed posts within that second, runs before the started HomeActivity is
        // followed.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return AppTestSupport.followStarted(splash, HomeActivity.class);
    }

    @Test
    public void pushOpensTheDialogOrDetailOfItsType() {
        // Type "0" with an empty RelatedId shows a dialog whose title is Title and whose message
        // is Text.
        push("0", "");
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Payout", ((TextView) message.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Update your bank details",
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());

        // For type "1", RelatedId is a URL. The dialog's "View" button starts an activity with
        // that URL as its data, and idle() runs the work the click posts.
        HomeActivity home = push("1", "http://company.example/guidelines/");
        AlertDialog link = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("View", link.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://company.example/guidelines/", shadowOf(home).getNextStartedActivity().getDataString());

        // For type "2", RelatedId "102" becomes ApptId 102 in the "json" extra of the started
        // AppointmentDetailActivity.
        home = push("2", "102");
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("json").contains("\"ApptId\":102"));
    }
}
