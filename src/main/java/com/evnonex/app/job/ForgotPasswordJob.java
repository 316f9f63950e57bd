/*
 * Submits a password reset request without a session token and posts a sticky PasswordResetEvent
 * once the server answers with a 2xx status. On cancellation it posts a sticky
 * PasswordResetFailedEvent after ApiJob's ExceptionWrapper.
 */
package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Markers;
import com.evnonex.app.entity.PasswordReset;
import com.evnonex.app.entity.Result;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class ForgotPasswordJob extends ApiJob {

  /**
   * The PasswordReset given to the constructor is sent as the request body unchanged.
   */
  PasswordReset passwordReset = null;

  public ForgotPasswordJob(PasswordReset passwordReset) {

    super(new Params(1000));

    this.passwordReset = passwordReset;
  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final HttpClientTherapist client = ApiServiceFactory.create(HttpClientTherapist.class);


    // The call carries no accessToken, so unlike the other jobs it does not read SessionManager.
    final Response<Result> response = client.forgotPassword(passwordReset).execute();

    checkResponse(response);

    EventBus.getDefault().postSticky(new Markers.PasswordResetEvent());

  }

  @Override
  protected final int getRetryLimit() {

    return 2;
  }

  @Override
  protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                         int runCount,
                                                         int maxRunCount) {

    if (isRetryableError(throwable)) {

      // Network errors and generic server errors get one retry after 1000 ms. Any other server
      // error cancels on the first run.
      return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    return RetryConstraint.CANCEL;
  }

  @Override
  protected final void onCancel(int cancelReason, Throwable throwable) {

    super.onCancel(cancelReason, throwable);

    EventBus.getDefault().postSticky(new Markers.PasswordResetFailedEvent());
  }
}
