/*
 * Loads help data with the session token, stores it through SessionManager.saveHotlines, and posts
 * a sticky HelpLoadedEvent that carries no data. The fetched data therefore reaches the rest of
 * the app only through what was saved. Cancellation posts a sticky HelpLoadFailedEvent.
 */
package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Markers;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Help;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class HelpJob extends ApiJob {

  public HelpJob() {

    super(new Params(1000));
  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final String token = SessionManager.getToken(getApplicationContext());

    final HttpClient client = ApiServiceFactory.create(HttpClient.class);

    final Response<Help> response = client.help(token).execute();

    checkResponse(response);
    // The save runs only after checkResponse has passed, so an error response never overwrites the
    // stored hotlines. The save also comes before the post, so the data is in place when the event
    // arrives.
    SessionManager.saveHotlines(getApplicationContext(), response.body());

    EventBus.getDefault().postSticky(new Markers.HelpLoadedEvent());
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

    EventBus.getDefault().postSticky(new Markers.HelpLoadFailedEvent());
  }
}
