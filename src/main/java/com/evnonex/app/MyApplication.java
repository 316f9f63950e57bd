/*
 * Sets up process-wide services once per app process and offers a static way to queue background
 * jobs. Android calls attachBaseContext before onCreate, so multidex support is in place before
 * any other setup runs. onCreate then records the singleton and builds the job manager. It also
 * wires crash reporting, the API interceptor, the indexed event bus, time-zone data and analytics.
 * addJob reaches the job manager through the singleton, so it works only after onCreate has run.
 */
package com.evnonex.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.norrolor.ApplicationInterceptor;
import com.norrolor.util.AnalyticsHelper;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.evnonex.EventBusIndex;
import com.evnonex.app.job.ApiServiceFactory;

import io.fabric.sdk.android.Fabric;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public class MyApplication extends Application {
    /**
     * Set in onCreate and read by addJob; it stays null until the application object has been
     * created.
     */
    private static MyApplication instance;
    private JobManager jobManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is started first so that a failure in any later setup step is captured.
        Fabric.with(this, new Crashlytics());
        instance = this;

        Configuration config = new Configuration.Builder(this)
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer

                .consumerKeepAlive(120)//wait 2 minute

                .build();
        jobManager = new JobManager(config);

        ApiServiceFactory.addInterceptor(new ApplicationInterceptor(this));

        // register the generated subscriber index and install it as the default bus
        EventBusBuilder eventBusBuilder = EventBus.builder();
        EventBusIndex eventBusIndex = new EventBusIndex();
        eventBusBuilder.addIndex(eventBusIndex);
        // Must run before any code calls EventBus.getDefault(), so that every caller gets the bus
        // that uses the generated index.
        eventBusBuilder.installDefaultEventBus();

        // Loads ThreeTen time-zone data; the ZoneId.systemDefault() call in StatusBinding depends
        // on this having run.
        AndroidThreeTen.init(this);
        AppEventsLogger.activateApp(this);
        AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
    }

    /**
     * Queues the job without blocking the caller; a NullPointerException is thrown if this is
     * called before onCreate has set instance.
     */
    public static void addJob(Job job) {
        instance.jobManager.addJobInBackground(job);
    }
}
