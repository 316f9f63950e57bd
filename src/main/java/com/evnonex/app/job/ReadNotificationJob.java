package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.event.Feeds;

import org.greenrobot.eventbus.EventBus;

public final class ReadNotificationJob extends ApiJob {
    private long notificationId;

    public ReadNotificationJob(long notificationId) {
        super(new Params(1000));
        this.notificationId = notificationId;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        checkResponse(ApiServiceFactory.create(HttpClient.class).read(SessionManager.getToken(getApplicationContext()), this.notificationId).execute());
        // The event carries no notification id, so a subscriber that needs to know which
        // notification was read must track that itself.
        EventBus.getDefault().post(new Feeds.NotificationReadEvent());
    }

    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (isRetryableError(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    protected final int getRetryLimit() {
        return 2;
    }

    protected final void onCancel(int cancelReason, Throwable throwable) {
        super.onCancel(cancelReason, throwable);
        EventBus.getDefault().post(new Feeds.NotificationReadFailedEvent());
    }
}
