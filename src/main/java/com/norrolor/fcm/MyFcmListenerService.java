package com.norrolor.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ab;
import android.support.v4.app.ae;
import android.text.TextUtils;

import com.norrolor.util.AppUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.d_2;
import com.evnonex.app.MyApplication;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.job.UnreadCountJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.SplashScreenActivity;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    @Override
    public final void a(String token) {
        super.a(token);
        FcmTokenHandler.handleNewToken(getApplicationContext(), token);
    }

    /**
     * Every incoming message posts a separate notification that opens the splash screen with the
     * message data as extras. It may then refresh the unread count.
     */
    @Override
    public final void a(d_2 remoteMessage) {
        new StringBuilder("From: ").append(remoteMessage.a.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.a().size() > 0) {
            new StringBuilder("Message data payload: ").append(remoteMessage.a());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.b() != null) {
            new StringBuilder("Message Notification Body: ").append(remoteMessage.b().a);
        }

        Map<String, String> data = remoteMessage.a();
        for (String key : data.keySet()) {
            new StringBuilder("key ").append(key).append(", value = ").append(data.get(key));
        }

        final Intent intent = buildIntent(data);

        // A random request code from 0 to 99999 keeps each PendingIntent distinct. Otherwise
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification that is still
        // shown. Equal codes still collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int) (Math.random() * 100000),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final String appName = getString(R.string.app_name);
        // Falls back to "Text" when "Title" is missing or empty. The title is null if both are
        // absent.
        final String title = TextUtils.isEmpty(data.get("Title")) ? data.get("Text") :
                data.get("Title");
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        ab.c_2 notificationBuilder;

        notificationBuilder = new ab.c_2(this, "All" /*Notification channel ID*/)
                .a(R.mipmap.app_icon);
        notificationBuilder.I = R.mipmap.app_icon;

        // The mipmap icon is drawn onto a bitmap sized to the platform's large icon dimensions, so
        // the large icon always has the expected size.
        int largeIconWidth = (int) getResources().getDimension(android.R.dimen.notification_large_icon_width);
        int largeIconHeight = (int) getResources().getDimension(android.R.dimen.notification_large_icon_height);
        Drawable image = android.support.v4.a.a_2.a(getApplicationContext(), R.mipmap.app_icon);
        Bitmap b = Bitmap.createBitmap(largeIconWidth, largeIconHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        image.setBounds(0, 0, largeIconWidth, largeIconHeight);
        image.draw(c);
        notificationBuilder.h = b;

        notificationBuilder.B = android.support.v4.a.a_2.c(getApplicationContext(), R.color.colorAccent);

        notificationBuilder = notificationBuilder.a(appName)
                .b(title);
        notificationBuilder.e = pendingIntent;
        notificationBuilder = notificationBuilder.c(title)
                .a(new ab.b_2().a(title)).a();
        notificationBuilder.M.defaults = Notification.DEFAULT_ALL;
        notificationBuilder.M.flags |= Notification.FLAG_SHOW_LIGHTS;


        ae compat = ae.a(getApplicationContext());
        // A random id from 0 to 9999 makes each message its own notification. A repeated id
        // replaces the earlier one.
        int id = (int) (Math.random() * 10000);
        Notification n = notificationBuilder.b();
        Bundle bundle = ab.a(n);
        // The notification is handed off under the ae.c lock and then cancelled here only when its
        // extras set android.support.useSideChannel.
        boolean useSideChannel = bundle != null
                && bundle
                .getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            ae.a_2 task = new ae.a_2(compat.a.getPackageName(), id, n);
            // The shared instance is created at most once, inside the lock.
            synchronized (ae.c) {
                if (ae.d == null) {
                    ae.d = new ae.c_2(compat.a.getApplicationContext());
                }
                ae.d.a.obtainMessage(0, task)
                        .sendToTarget();
            }
            // Side-channelled notifications are removed from the notification manager
            compat.b.cancel((String) null, id);
        } else {
            compat.b.notify((String) null, id,
                    n);
        }

        // The channel ID must stay "All" to match the builder. Creating a channel that already
        // exists does not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Since android Oreo notification channel is needed.
            NotificationChannel channel = new NotificationChannel("All",
                    "Notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The job is queued only when the device is online and a session exists.
        if (getApplicationContext() != null &&
                AppUtils.isNetworkConnected(getApplicationContext()) &&
                SessionManager.isLoggedIn(getApplicationContext())) {
            MyApplication.addJob(new UnreadCountJob());
        }
    }

    /**
     * Copies every data pair as a string extra with its key unchanged. Empty data gives an intent
     * with an empty extras bundle.
     */
    private Intent buildIntent(Map<String, String> data) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        Bundle bundle = new Bundle(data.size());

        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        intent.putExtras(bundle);
        return intent;
    }


}
