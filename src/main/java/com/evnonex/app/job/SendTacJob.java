package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;
import com.evnonex.app.event.Markers;

import org.greenrobot.eventbus.EventBus;

public final class SendTacJob extends ApiJob {
    private String phoneNumber;

    public SendTacJob(String str) {
        super(new Params(1000));
        this.phoneNumber = str;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        // The body is a one-field JSON object; a number 0123 becomes {"PhoneNumber":"0123"}, and
        // the key name must match what the server reads.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("PhoneNumber", this.phoneNumber);
        checkResponse(ApiServiceFactory.create(HttpClient.class).sendTac(jsonObject).execute());
        EventBus.getDefault().post(new Markers.TacSentEvent());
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
        EventBus.getDefault().post(new Markers.TacSendFailedEvent());
    }
}
