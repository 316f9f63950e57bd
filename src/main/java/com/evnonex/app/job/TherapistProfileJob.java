/*
 * Fetches the therapist's profile for the session token, stores it with
 * SessionManager.saveTherapist, then posts a sticky TherapistLoadedEvent without a payload, so the
 * profile reaches others only through what was saved. Network errors and generic server errors get
 * one retry after 1000 ms. Other errors cancel at once and post a sticky TherapistLoadFailedEvent.
 */
package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Markers;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Therapist;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class TherapistProfileJob extends ApiJob {

  public TherapistProfileJob() {

    super(new Params(1000));
  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final String token = SessionManager.getToken(getApplicationContext());

    final HttpClientTherapist client = ApiServiceFactory.create(HttpClientTherapist.class);

    final Response<Therapist> response = client.getProfile(token).execute();

    checkResponse(response);
    // The save runs only after checkResponse has passed, so an error response leaves the stored
    // profile unchanged. The event is posted last, so the saved profile is present when it
    // arrives.
    SessionManager.saveTherapist(getApplicationContext(), response.body());

    EventBus.getDefault().postSticky(new Markers.TherapistLoadedEvent());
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

    EventBus.getDefault().postSticky(new Markers.TherapistLoadFailedEvent());
  }
}
