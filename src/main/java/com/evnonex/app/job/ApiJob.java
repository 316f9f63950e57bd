/*
 * Base class for the network jobs in this package. Each subclass's onRun installs the security
 * provider, calls a Retrofit endpoint, passes the response to checkResponse and posts a sticky
 * EventBus event. Anything thrown from onRun goes to the subclass's shouldReRunOnThrowable, which
 * uses isRetryableError to choose between backing off and cancelling. A cancelled job reaches
 * onCancel here, which posts the throwable in an ExceptionWrapper before the subclass posts its
 * own failure event.
 */
package com.evnonex.app.job;

import android.content.Context;
import android.text.TextUtils;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.evnonex.app.event.ExceptionWrapper;
import com.evnonex.app.entity.MyError;
import com.evnonex.app.entity.MyException;

import org.greenrobot.eventbus.EventBus;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;

abstract class ApiJob extends Job {

    public ApiJob(Params params) {
        super(params);
    }

    /**
     * Asks Google Play services to update the platform security provider before HTTPS calls. Both
     * Play services exceptions are only printed, so onRun goes on with the provider already in
     * place. A null context skips the step.
     */
    public void installSecurityProvider(Context context) {

        if (context != null)
            try {
                ProviderInstaller.installIfNeeded(context);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

        EventBus.getDefault().post(new ExceptionWrapper(throwable));

    }

    // Network failures and generic server errors (marked with Integer.MIN_VALUE) are retried
    static boolean isRetryableError(Throwable throwable) {

        // && binds tighter than ||, so the error-code test applies only to MyException. A
        // MyException is retried only when its code is Integer.MIN_VALUE, the code checkResponse
        // gives its generic error; any other server code is not retried.
        return throwable instanceof UnknownHostException
                || throwable instanceof TimeoutException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof MyException
                && ((MyException) throwable).getError().getErrorCode() ==
                Integer.MIN_VALUE;
    }

    // Throws the parsed server error, or a generic one, when the call did not succeed
    protected static void checkResponse(Response<?> response) throws MyException {

        // raw().isSuccessful() is OkHttp's test for a 2xx status; any other status ends in a
        // thrown MyException.
        if (!response.raw().isSuccessful()) {

            MyException exception = null;

            if (response.errorBody() != null) {

                try {

                    exception = MyException.parse(response.errorBody().string());

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // An absent body, a parse failure or an empty message all fall back to the generic
            // Integer.MIN_VALUE error. For example, a 500 with an empty body is retried, while a
            // 400 whose body parses to a message and its own code leads to cancellation.
            if (exception == null || TextUtils.isEmpty(exception.getMessage())) {

                final MyError error = new MyError();
                error.setErrorCode(Integer.MIN_VALUE);
                error.setErrorMessage("Server Error. Please try again later.");

                exception = new MyException(error);
            }

            throw exception;
        }
    }
}
