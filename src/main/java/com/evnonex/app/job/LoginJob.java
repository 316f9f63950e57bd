package com.evnonex.app.job;

import android.os.Bundle;

import com.norrolor.util.AnalyticsHelper;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.MyApplication;
import com.evnonex.app.event.Markers;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Device;
import com.evnonex.app.entity.MyException;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.entity.TherapistLogin;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class LoginJob extends ApiJob {
    private String deviceToken;
    private final String password;
    private final String userName;

    /**
     * The arguments are user name, password and device token, in that order; swapping them sends
     * the wrong credentials.
     */
    public LoginJob(String str, String str2, String str3) {
        super(new Params(1000));
        this.userName = str;
        this.password = str2;
        this.deviceToken = str3;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        TherapistLogin therapistLogin = new TherapistLogin(this.userName, this.password);
        // The device record goes inside the login body, so the server receives the push token
        // together with the credentials.
        therapistLogin.setDevice(new Device(getApplicationContext(), this.deviceToken));
        Response execute = ApiServiceFactory.create(HttpClientTherapist.class).login(therapistLogin).execute();
        checkResponse(execute);
        Therapist therapist = (Therapist) execute.body();
        SessionManager.saveTherapist(getApplicationContext(), therapist);
        // The token is saved before the follow-up jobs are queued, so any of them that reads
        // SessionManager.getToken when it runs finds this login's token.
        SessionManager.saveToken(getApplicationContext(), therapist.getAccessToken());
        MyApplication.addJob(new HelpJob());
        MyApplication.addJob(new TherapistProfileJob());
        EventBus.getDefault().post(new Markers.LoginSuccessEvent());
        Bundle bundle = new Bundle();
        bundle.putString("userName", this.userName);
        AnalyticsHelper.trackLogin(true, bundle);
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
        // Every cancel goes to super.onCancel, whose toast shows the server's message; error codes
        // 1005 and 1002 get their own events as well.
        super.onCancel(cancelReason, throwable);
        if (throwable instanceof MyException) {
            MyException myException = (MyException) throwable;
            if (myException.getError().getErrorCode() == 1005) {
                EventBus.getDefault().post(new Markers.LoginError1005Event());
            } else if (myException.getError().getErrorCode() == 1002) {
                EventBus.getDefault().post(new Markers.LoginError1002Event());
            }
        }
        // Posted on every cancel, after any code-specific event, so subscribers always get a
        // generic failure signal as well.
        EventBus.getDefault().post(new Markers.AccountRequestFailedEvent());
        Bundle bundle = new Bundle();
        bundle.putString("userName", this.userName);
        AnalyticsHelper.trackLogin(false, bundle);
    }
}
