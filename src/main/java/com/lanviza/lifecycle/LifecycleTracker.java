/*
 * Turns activity lifecycle callbacks into application-level events for one listener: foreground,
 * background, activity changed, paused and resumed. A weak reference to the resumed activity is
 * set on resume and cleared on pause. When an activity stops and no other activity has resumed
 * since, the app counts as backgrounded. This relies on the platform calling the next activity's
 * resume before the previous one's stop.
 */
package com.lanviza.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so that tracking does not keep a resumed activity alive; null between a pause and the
     * next resume.
     */
    private WeakReference resumedRef;
    private String lastReportedActivityName;
    private String currentActivityName;
    /**
     * Starts true, so the first resume reports foreground; each foreground or background event
     * fires only on a change of state.
     */
    private boolean inactive = true;
    private final ActivityTrackerListener listener;

    public LifecycleTracker(ActivityTrackerListener listener) {
        this.listener = listener;
    }

    private Activity getResumedActivity() {
        return this.resumedRef != null ? (Activity) this.resumedRef.get() : null;
    }

    private void activate() {
        if (this.inactive) {
            this.listener.onApplicationForeground();
        }

        this.inactive = false;
    }

    private void deactivate() {
        if (!this.inactive) {
            this.listener.onApplicationBackground();
        }

        this.inactive = true;
    }

    private void reportActivityName() {
        if (this.currentActivityName != null && !this.currentActivityName.equals(this.lastReportedActivityName)) {
            this.lastReportedActivityName = this.currentActivityName;
            this.listener.onActivityChanged(this.currentActivityName);
        }

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Clearing this here is how onActivityStopped tells a switch between activities from
        // leaving the app.
        this.resumedRef = null;
        this.listener.onActivityPaused(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivityName = activity.getClass().getName();
        // Only a class name different from the last one reported is sent, so pausing and resuming
        // the same activity does not report a change.
        if (this.currentActivityName != null && !this.currentActivityName.equals(this.lastReportedActivityName)) {
            this.lastReportedActivityName = this.currentActivityName;
            this.listener.onActivityChanged(this.currentActivityName);
        }

        this.resumedRef = new WeakReference(activity);
        // Foreground is reported only when coming back from the inactive state; resumes in between
        // do not repeat it.
        if (this.inactive) {
            this.listener.onApplicationForeground();
        }

        this.inactive = false;
        String logMessage = "onActivityResumed " + this.currentActivityName;
        this.listener.onActivityResumed(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // no activity resumed after this one stopped: the app went to the background
        if (this.resumedRef == null) {
            // For example, when A pauses and B resumes before A stops, the reference is set again
            // and nothing fires. When A pauses and then stops, the reference is still null and
            // background is reported.
            if (!this.inactive) {
                this.listener.onApplicationBackground();
            }

            this.inactive = true;
        }

    }
}
