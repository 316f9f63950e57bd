/*
 * Loads the consultation form with the session token and posts it as a sticky FormLoadedEvent. A
 * non-retryable failure, or a second failed run, cancels the job, which then posts ApiJob's
 * ExceptionWrapper and a sticky FormFailedEvent.
 */
package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Pairs;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Form;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class ConsultationFormJob extends ApiJob {

  public ConsultationFormJob() {

    super(new Params(1000));
  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final HttpClientTherapist client = ApiServiceFactory.create(HttpClientTherapist.class);

    final String token = SessionManager.getToken(getApplicationContext());

    // execute() blocks on the job thread. An UnknownHostException or SocketTimeoutException thrown
    // here skips checkResponse and goes straight to the retry decision.
    final Response<Form> response = client.consultationForm(token).execute();

    checkResponse(response);

    EventBus.getDefault().postSticky(new Pairs.FormLoadedEvent(response.body()));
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

      // Only network errors and generic server errors reach this point. For example, a timeout on
      // the first run is retried once after 1000 ms.
      return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    return RetryConstraint.CANCEL;
  }

  @Override
  protected final void onCancel(int cancelReason, Throwable throwable) {

    super.onCancel(cancelReason, throwable);

    EventBus.getDefault().postSticky(new Pairs.FormFailedEvent());
  }
}
