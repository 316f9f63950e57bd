package com.lanviza.lifecycle;

import android.app.Activity;

/**
 * Hears what LifecycleTracker sees of the app's activities.
 */
public interface ActivityTrackerListener {
    void onApplicationForeground();

    void onApplicationBackground();

    void onActivityChanged(String activityName);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
