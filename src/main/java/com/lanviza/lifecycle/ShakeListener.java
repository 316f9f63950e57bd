package com.lanviza.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.lanviza.activities.ProvideFeedbackActivity;

/**
 * The shake option: listens to the accelerometer while an activity of the app is resumed; a shake
 * (over 2.7 g) opens the feedback form of the running session, once until an activity resumes
 * again.
 */
public final class ShakeListener implements Application.ActivityLifecycleCallbacks, SensorEventListener {
    private static final float SHAKE_G = 2.7f;

    private final SamplingGate session;
    private SensorManager sensorManager;
    private Activity resumed;

    public ShakeListener(SamplingGate session) {
        this.session = session;
    }

    public void start(Application application) {
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (resumed != null && Math.sqrt(x * x + y * y + z * z) > SHAKE_G && session.getUploadConfig() != null) {
            Activity activity = resumed;
            resumed = null;
            session.openFeedback(activity);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null && !(activity instanceof ProvideFeedbackActivity)) {
            resumed = activity;
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = null;
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
