package com.norrolor.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHelper {

    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Track a login event.
     *
     * @param success Whether login is successful
     * @param values  Other contextual data
     */
    public static void trackLogin(boolean success, Bundle values) {
        // Copies values so the caller's bundle stays unchanged. firebaseAnalytics must be assigned
        // first, or this throws NullPointerException.
        Bundle bundle = new Bundle(values);
        bundle.putBoolean("success", success);
        firebaseAnalytics.logEvent("login", bundle);
    }
}
