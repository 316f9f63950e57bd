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
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.norrolor.util.AppUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evnonex.app.MyApplication;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.job.UnreadCountJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.SplashScreenActivity;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        FcmTokenHandler.handleNewToken(getApplicationContext(), token);
    }

    /**
     * Every incoming message posts a separate notification that opens the splash screen with the
     * message data as extras. It may then refresh the unread count.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        new StringBuilder("From: ").append(remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            new StringBuilder("Message data payload: ").append(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            new StringBuilder("Message Notification Body: ").append(remoteMessage.getNotification().getBody());
        }

        Map<String, String> data = remoteMessage.getData();
        for (String key : data.keySet()) {
            new StringBuilder("key ").append(key).append(", value = ").append(data.get(key));
        }

        final Intent intent = buildIntent(data);

        // A random request code from 0 to 99999 keeps each PendingIntent distinct. Otherwise
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification that is still
        // shown. Equal codes still collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int) (Math.random() * 100000),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final String appName = getString(R.string.app_name);
        // Falls back to "Text" when "Title" is missing or empty. The title is null if both are
        // absent.
        final String title = TextUtils.isEmpty(data.get("Title")) ? data.get("Text") :
                data.get("Title");
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder;

        notificationBuilder = new NotificationCompat.Builder(this, "All" /*Notification channel ID*/)
                .setSmallIcon(R.mipmap.app_icon);
        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

        // The mipmap icon is drawn onto a bitmap sized to the platform's large icon dimensions, so
        // the large icon always has the expected size.
        int largeIconWidth = (int) getResources().getDimension(android.R.dimen.notification_large_icon_width);
        int largeIconHeight = (int) getResources().getDimension(android.R.dimen.notification_large_icon_height);
        Drawable image = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.app_icon);
        Bitmap largeIcon = Bitmap.createBitmap(largeIconWidth, largeIconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(largeIcon);
        image.setBounds(0, 0, largeIconWidth, largeIconHeight);
        image.draw(canvas);
        notificationBuilder.setLargeIcon(largeIcon);

        notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

        notificationBuilder = notificationBuilder.setContentTitle(appName)
                .setContentText(title);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder = notificationBuilder.setTicker(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title)).setAutoCancel(true);
        // DEFAULT_ALL includes the lights, so the builder also sets FLAG_SHOW_LIGHTS.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);


        // The channel ID must stay "All" to match the builder. Creating a channel that already
        // exists does not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Since android Oreo notification channel is needed.
            NotificationChannel channel = new NotificationChannel("All",
                    "Notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A random id from 0 to 9999 makes each message its own notification. A repeated id
        // replaces the earlier one.
        int id = (int) (Math.random() * 10000);
        NotificationManagerCompat.from(getApplicationContext()).notify(id, notificationBuilder.build());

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
