/*
 * Background queue job that sends a therapist's acceptance of an appointment with the stored
 * session token and reports the outcome through EventBus. onRun posts an accepted event and a
 * list-changed event once the response passes checkResponse. Retryable errors rerun the job with a
 * growing delay, up to two runs in total; anything else ends in onCancel, where server error code
 * 2004 yields a rejected event carrying the appointment instead of the generic failure.
 */
package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.AppointmentEvents;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.MyException;

import org.greenrobot.eventbus.EventBus;

public final class AcceptAppointmentJob extends ApiJob {
    /**
     * Sent as the request body, and handed back in the rejected event so subscribers know which
     * appointment was refused.
     */
    private Appointment appointment;

    public AcceptAppointmentJob(Appointment appointment) {
        super(new Params(1000));
        this.appointment = appointment;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        checkResponse(ApiServiceFactory.create(HttpClientTherapist.class).therapistAccept(SessionManager.getToken(getApplicationContext()), this.appointment).execute());
        EventBus.getDefault().post(new AppointmentEvents.AppointmentAcceptedEvent());
        EventBus.getDefault().post(new AppointmentEvents.AppointmentListChangedEvent());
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
        if (throwable instanceof MyException) {
            // The early return skips super.onCancel and the failed event, so a 2004 refusal
            // reaches subscribers only as AppointmentAcceptRejectedEvent.
            if (((MyException) throwable).getError().getErrorCode() == 2004) {
                EventBus.getDefault().post(new AppointmentEvents.AppointmentAcceptRejectedEvent(this.appointment));
                return;
            }
        }
        super.onCancel(cancelReason, throwable);
        EventBus.getDefault().post(new AppointmentEvents.AppointmentAcceptFailedEvent());
    }
}
