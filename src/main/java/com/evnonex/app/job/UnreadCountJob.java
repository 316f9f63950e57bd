/*
 * Fetches the unread notification count, saves it with SessionManager.saveUnreadCount and posts it
 * in a sticky UnreadCountEvent. A single id stops queued requests from piling up, an empty token
 * ends the run quietly, and a count that is not an integer is ignored. Cancellation posts a sticky
 * UnreadCountFailedEvent.
 */
package com.evnonex.app.job;

import android.text.TextUtils;

import com.norrolor.util.AppUtils;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Feeds;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.ResultMessage;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class UnreadCountJob extends ApiJob {

  public UnreadCountJob() {

    // setSingleId groups these jobs under one id, so the queue keeps at most one waiting copy and
    // repeated requests collapse into it.
    super(new Params(1000).setSingleId("GetUnreadCountJob"));
  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final String token = SessionManager.getToken(getApplicationContext());

    if (TextUtils.isEmpty(token)) return;

    final HttpClient client = ApiServiceFactory.create(HttpClient.class);

    final Response<ResultMessage> result = client.unreadCount(token).execute();

    checkResponse(result);

    final ResultMessage resultMessage = result.body();

    // For example, a result of "7" is saved and posted as 7. A null body, or a result that
    // AppUtils.isInteger rejects, saves and posts nothing, and the run still ends normally, so no
    // failure event follows.
    if (resultMessage != null && AppUtils.isInteger(resultMessage.getResult())) {

      SessionManager.saveUnreadCount(getApplicationContext(),
          Integer.parseInt(resultMessage.getResult())
      );

      // The text is parsed a second time for the event; both calls parse the same text that was
      // already checked.
      EventBus.getDefault().postSticky(new Feeds.UnreadCountEvent(Integer.parseInt(resultMessage.getResult())));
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

    EventBus.getDefault().postSticky(new Feeds.UnreadCountFailedEvent());
  }
}
