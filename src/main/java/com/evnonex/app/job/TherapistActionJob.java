package com.evnonex.app.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.common.SessionManager;

import org.greenrobot.eventbus.EventBus;

public final class TherapistActionJob extends ApiJob {
    /**
     * Passed unchanged into the request and echoed in the done event.
     */
    long actionCode;
    long appointmentId;

    public TherapistActionJob(long appointmentId, long actionCode) {
        super(new Params(1000));
        this.appointmentId = appointmentId;
        this.actionCode = actionCode;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        String token = SessionManager.getToken(getApplicationContext());
        // With no stored token the job returns without a request or any event, and the queue
        // counts it as finished, so subscribers waiting for a done or failed event receive
        // neither.
        if (!TextUtils.isEmpty(token)) {
            checkResponse(ApiServiceFactory.create(HttpClientTherapist.class).therapistAction(token, this.appointmentId, this.actionCode).execute());
            EventBus.getDefault().post(new AppointmentEvents.TherapistActionDoneEvent(this.appointmentId, this.actionCode));
            EventBus.getDefault().post(new AppointmentEvents.AppointmentListChangedEvent());
        }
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
        EventBus.getDefault().post(new AppointmentEvents.TherapistActionFailedEvent());
    }
}
