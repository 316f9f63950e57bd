/*
 * Sends the old and new password, with the session token, as a JSON body to the change-password
 * endpoint, and posts a sticky PasswordChangedEvent on success. Unlike the other jobs here, it
 * requires network, and it checks for cancellation between the call and the handling of the
 * result. A cancelled job posts PasswordChangeFailedEvent after ApiJob's ExceptionWrapper.
 */
package com.evnonex.app.job;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;
import com.evnonex.app.event.Markers;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Result;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class ChangePasswordJob extends ApiJob {

  private String oldPassword;
  private String newPassword;

  public ChangePasswordJob(String oldPassword, String newPassword) {

    // requireNetwork makes the queue hold the job until a connection is reported, and only then
    // run it.
    super(new Params(1000).requireNetwork());

    this.oldPassword = oldPassword;
    this.newPassword = newPassword;

  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final HttpClientTherapist client = ApiServiceFactory.create(HttpClientTherapist.class);

    final Context context = getApplicationContext();
    final String token = SessionManager.getToken(context);

    final JsonObject data = new JsonObject();
    data.addProperty("OldPassword", oldPassword);
    data.addProperty("NewPassword", newPassword);

    // Here the body comes before the token argument; the interface places each one by its
    // annotation.
    final Response<Result> response = client.changePasswordTherapist(data,token).execute();

    // If the job was cancelled while the blocking call ran, its result is dropped: no error is
    // raised and no success event is posted, which leaves the outcome to the cancellation path.
    if (isCancelled()) {

      return;
    }

    checkResponse(response);

    EventBus.getDefault().postSticky(new Markers.PasswordChangedEvent());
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

      // A timeout on the first run is retried once after 1000 ms. A server error with its own code
      // cancels at once.
      return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    return RetryConstraint.CANCEL;
  }

  @Override
  protected final void onCancel(int cancelReason, Throwable throwable) {

    super.onCancel(cancelReason, throwable);

    EventBus.getDefault().postSticky(new Markers.PasswordChangeFailedEvent());
  }
}
