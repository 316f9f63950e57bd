/*
 * Loads one page of notifications for the session and posts it as a sticky NotificationsFeedEvent,
 * together with the skip that produced it; the page size is fixed at 15. An empty token ends the
 * run quietly. Cancellation posts a sticky NotificationsLoadFailedEvent after ApiJob's
 * ExceptionWrapper.
 */
package com.evnonex.app.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Feeds;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Notification;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Response;

public final class NotificationListJob extends ApiJob {

  private long take;
  private long skip;

  public NotificationListJob( long skip ) {

    super(new Params(1000));

    // With take fixed at 15, skip 0 asks for items 1 to 15 and skip 15 asks for items 16 to 30.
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

    // Returning here counts as a successful run, so neither a feed event nor a failure event is
    // posted.
    if (TextUtils.isEmpty(token)) return;

    final HttpClient client = ApiServiceFactory.create(HttpClient.class);

    final Response<List<Notification>> response = client.notificationList(token, take, skip).execute();

    checkResponse(response);

    // Sending skip with the list lets a subscriber tell a first page (skip 0) from a later one.
    EventBus.getDefault().postSticky(new Feeds.NotificationsFeedEvent(response.body(),skip));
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

    // Any other error, such as a server error that carries its own code, cancels the job on the
    // first run.
    return RetryConstraint.CANCEL;
  }

  @Override
  protected final void onCancel(int cancelReason, Throwable throwable) {

    super.onCancel(cancelReason, throwable);

    EventBus.getDefault().postSticky(new Feeds.NotificationsLoadFailedEvent());
  }
}
