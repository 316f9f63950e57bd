/*
 * Fetches one page of the therapist's appointments for a filter type and posts it as a sticky
 * AppointmentListLoadedEvent, together with the filter and the skip that produced it. skip counts
 * the items already loaded, and each page asks for 15. On the first page of filter 10 the job also
 * posts the upcoming appointment.
 */
package com.evnonex.app.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Results;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Appointment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Response;

public final class AppointmentListJob extends ApiJob {

  long filterType;
  long take;
  long skip;

  public AppointmentListJob(long filterType, long skip ) {

    super(new Params(1000));

    this.filterType = filterType;
    // The page size is fixed at 15, so the second page uses skip 15 and the third uses skip 30.
    this.take = 15L;
    this.skip = skip;
  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final String token = SessionManager.getToken(getApplicationContext());

    // Without a token the run ends normally: no request is sent, no event is posted, and there is
    // no cancellation, because returning from onRun counts as success.
    if (TextUtils.isEmpty(token)) return;

    final HttpClientTherapist client = ApiServiceFactory.create(HttpClientTherapist.class);

    final Response<List<Appointment>> response = client.appoinmentList(token, filterType, take, skip).execute();

    checkResponse(response);

    final List<Appointment> results = response.body();

    EventBus.getDefault().postSticky(new Results.AppointmentListLoadedEvent(filterType,results,skip));

    // On the first page of the ongoing list (filter 10), also publish its upcoming appointment (or an empty one)
    if (results != null && skip == 0 && filterType == 10) {

      // If the first page is [A, B] and A is upcoming, A is posted. If A is not upcoming or the
      // list is empty, an empty Appointment is posted, which replaces any earlier sticky upcoming
      // event.
      EventBus.getDefault().postSticky(new Results.UpcomingAppointmentEvent(filterType,
              !results.isEmpty() && results.get(0).isUpComing() ?
                      results.get(0) :
                      new Appointment())
      );
    }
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

      return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    return RetryConstraint.CANCEL;
  }

  @Override
  protected final void onCancel(int cancelReason, Throwable throwable) {

    super.onCancel(cancelReason, throwable);

    // The failure event carries neither the filter type nor the skip of the page that failed.
    EventBus.getDefault().postSticky(new Results.AppointmentListFailedEvent());
  }
}
