/*
 * Stand-in for Facebook's app-events logger (com.facebook.appevents.AppEventsLogger). The served
 * facebook-core needs its SDK initialised by a content provider and Facebook's servers; this plain
 * stand-in only notes that the app was activated and sends nothing.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    private static volatile Application activated;

    public static void activateApp(Application application) {
        activated = application;
    }
}
