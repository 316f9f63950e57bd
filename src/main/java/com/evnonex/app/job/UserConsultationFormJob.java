package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Pairs;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.Form;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class UserConsultationFormJob extends ApiJob {
    Appointment appointment;

    public UserConsultationFormJob(Appointment appointment) {
        super(new Params(1000));
        this.appointment = appointment;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        // Only the user id is sent, and the appointment is kept to attach to the result. An
        // appointment with no user throws a NullPointerException here, which then passes through
        // shouldReRunOnThrowable like any other error.
        Response execute = ApiServiceFactory.create(HttpClientTherapist.class).userConsultation(SessionManager.getToken(getApplicationContext()), this.appointment.getUser().getUserId()).execute();
        checkResponse(execute);
        EventBus.getDefault().post(new Pairs.ConsultationFormLoadedEvent(this.appointment, (Form) execute.body()));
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
        EventBus.getDefault().post(new Pairs.ConsultationFormFailedEvent());
    }
}
