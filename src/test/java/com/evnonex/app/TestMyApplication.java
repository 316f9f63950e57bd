package com.evnonex.app;

import com.birbit.android.jobqueue.JobManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app's Application in tests (robolectric.properties names it). Robolectric keeps static state from
 * one test to the next: the previous test's job queue is stopped, and its default event bus dropped
 * before MyApplication installs its own. The bus's lock is held meanwhile, so a job still running from
 * the previous test cannot create a default bus in between.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        synchronized (EventBus.class) {
            try {
                Field instance = MyApplication.class.getDeclaredField("instance");
                Field jobManager = MyApplication.class.getDeclaredField("jobManager");
                instance.setAccessible(true);
                jobManager.setAccessible(true);
                Object previous = instance.get(null);
                if (previous != null) {
                    ((JobManager) jobManager.get(previous)).stop();
                }
                Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
                defaultInstance.setAccessible(true);
                defaultInstance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }
}
