package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Markers;

import org.greenrobot.eventbus.EventBus;

public final class LogoutJob extends ApiJob {
    String accessToken;

    public LogoutJob(String str) {
        super(new Params(1000));
        this.accessToken = str;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        // The response is not inspected, so only an exception raised while sending can lead toward
        // onCancel.
        ApiServiceFactory.create(HttpClient.class).logout(this.accessToken).execute();
    }

    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    protected final void onCancel(int cancelReason, Throwable throwable) {
        super.onCancel(cancelReason, throwable);
        EventBus.getDefault().post(new Markers.AccountRequestFailedEvent());
    }
}
