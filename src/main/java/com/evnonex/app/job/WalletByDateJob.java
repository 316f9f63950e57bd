/*
 * Loads the wallet entries for a given instant by posting it as JSON to the wallet endpoint with
 * the session token, then posts the list as a sticky WalletsLoadedEvent. An empty token ends the
 * run with no request and no event. Other failures follow ApiJob's retry rules, and cancellation
 * posts a sticky WalletsLoadFailedEvent.
 */
package com.evnonex.app.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;
import com.evnonex.app.event.Wallets;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Wallet;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.Instant;

import java.util.List;

import retrofit2.Response;

public final class WalletByDateJob extends ApiJob {

  /**
   * The date must be non-null, because onRun calls toString on it. A NullPointerException is not
   * retryable, so the job would be cancelled on its first run.
   */
  Instant date;

  public WalletByDateJob(Instant date) {

    super(new Params(1000));

    this.date = date;

  }

  @Override
  public final void onAdded() {


  }

  @Override
  public final void onRun() throws Throwable {

    super.installSecurityProvider(getApplicationContext());

    final String token = SessionManager.getToken(getApplicationContext());

    if (TextUtils.isEmpty(token)) return;

    final JsonObject data = new JsonObject();

    // Instant.toString gives ISO-8601 text in UTC ending in Z, and that text is what the Date key
    // carries.
    data.addProperty("Date",this.date.toString());

    final HttpClientTherapist client = ApiServiceFactory.create(HttpClientTherapist.class);

    final Response<List<Wallet>> response = client.getWallet(token,data).execute();

    checkResponse(response);

    final List<Wallet> results = response.body();

    // postSticky replaces any earlier WalletsLoadedEvent, so a subscriber that registers late sees
    // only the list for the latest date requested.
    EventBus.getDefault().postSticky(new Wallets.WalletsLoadedEvent(results));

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

    EventBus.getDefault().postSticky(new Wallets.WalletsLoadFailedEvent());
  }
}
