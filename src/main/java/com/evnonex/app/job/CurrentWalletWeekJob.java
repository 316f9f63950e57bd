/*
 * Fetches the current week's wallet for the session token and posts it as a sticky
 * CurrentWalletLoadedEvent. Failures are retried or cancelled by ApiJob's rules, and cancellation
 * posts a sticky CurrentWalletLoadFailedEvent.
 */
package com.evnonex.app.job;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.evnonex.app.event.Wallets;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Wallet;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class CurrentWalletWeekJob extends ApiJob {

  public CurrentWalletWeekJob() {

    super(new Params(1000));

  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    // The token is passed as is, even when empty, unlike the jobs here that stop on an empty
    // token. The server's answer then decides, through checkResponse, whether the run fails.
    final String token = SessionManager.getToken(getApplicationContext());

    final HttpClientTherapist client = ApiServiceFactory.create(HttpClientTherapist.class);

    final Response<Wallet> response = client.getCurrentWeek(token).execute();

    checkResponse(response);


    // postSticky keeps the latest wallet for subscribers that register later, and it replaces an
    // earlier sticky event of the same type.
    EventBus.getDefault().postSticky(new Wallets.CurrentWalletLoadedEvent(response.body()));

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

    EventBus.getDefault().postSticky(new Wallets.CurrentWalletLoadFailedEvent());
  }
}
