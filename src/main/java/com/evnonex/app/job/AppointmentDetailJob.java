/*
 * Loads one appointment by id with the session token through HttpClient and posts it as a sticky
 * AppointmentDetailLoadedEvent. Failures follow ApiJob's retry rules, and once the job is
 * cancelled it posts a sticky AppointmentDetailFailedEvent.
 */
package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Results;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Appointment;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class AppointmentDetailJob extends ApiJob {

  long apptId;

  public AppointmentDetailJob(long apptId ) {

    // Params(1000) sets the job priority. No network requirement is set, so a run without a
    // connection fails with a network exception that counts as retryable.
    super(new Params(1000));

    this.apptId = apptId;
  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final String token = SessionManager.getToken(getApplicationContext());

    final HttpClient client = ApiServiceFactory.create(HttpClient.class);

    final Response<Appointment> response = client.getAppoinmentDetail(token, apptId).execute();

    checkResponse(response);

    EventBus.getDefault().postSticky(new Results.AppointmentDetailLoadedEvent(response.body()));
  }

  @Override
  protected final int getRetryLimit() {

    // The job is limited to two runs, which allows at most one retry; a second failure cancels it
    // and reaches onCancel.
    return 2;
  }

  @Override
  protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                         int runCount,
                                                         int maxRunCount) {

    if (isRetryableError(throwable)) {

      // The backoff starts at 1000 ms and doubles with the run count, so the single retry after
      // run 1 waits 1000 ms.
      return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    return RetryConstraint.CANCEL;
  }

  @Override
  protected final void onCancel(int cancelReason, Throwable throwable) {

    super.onCancel(cancelReason, throwable);

    EventBus.getDefault().postSticky(new Results.AppointmentDetailFailedEvent());
  }
}
