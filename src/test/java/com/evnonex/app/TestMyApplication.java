package com.evnonex.app;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Robolectric uses this in place of the manifest's MyApplication in tests (its "Test" + name rule). Each
 * test gets a new application, but EventBus's default instance is a static that outlives it, and
 * MyApplication.onCreate may install the default bus only once: the old bus is dropped first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
