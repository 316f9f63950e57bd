package com.evnonex.app;

import com.birbit.android.jobqueue.JobManager;

import android.arch.lifecycle.MutableLiveData;

import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Therapist;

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
                // SessionManager's statics would outlive the test too; its LiveData may even hold a
                // postValue whose runnable went with the previous test's main looper, and then never
                // posts again. A new process starts with neither.
                Field therapist = SessionManager.class.getDeclaredField("currentTherapist");
                therapist.setAccessible(true);
                therapist.set(null, null);
                Field liveData = SessionManager.class.getDeclaredField("therapistLiveData");
                liveData.setAccessible(true);
                liveData.set(null, new MutableLiveData<Therapist>());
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
