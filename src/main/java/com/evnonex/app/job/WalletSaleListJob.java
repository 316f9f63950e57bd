package com.evnonex.app.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;
import com.evnonex.app.event.Wallets;
import com.evnonex.app.common.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.Instant;

import java.util.List;

import retrofit2.Response;

public final class WalletSaleListJob extends ApiJob {
    Instant endDate;
    /**
     * Fixed at 15 and sent with skip on each request, so a caller paging through the results would
     * pass skip 0, 15, 30 and so on.
     */
    long pageSize;
    long skip;
    Instant startDate;

    public WalletSaleListJob(Instant startDate, Instant endDate, long skip) {
        super(new Params(1000));
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageSize = 15;
        this.skip = skip;
    }

    public final void onAdded() {
    }

    public final void onRun() throws Throwable {
        super.installSecurityProvider(getApplicationContext());
        String token = SessionManager.getToken(getApplicationContext());
        if (!TextUtils.isEmpty(token)) {
            JsonObject jsonObject = new JsonObject();
            // Instant.toString writes ISO-8601 text in UTC, so the range is sent in that form
            // whatever the device time zone.
            jsonObject.addProperty("FromDate", this.startDate.toString());
            jsonObject.addProperty("ToDate", this.endDate.toString());
            Response execute = ApiServiceFactory.create(HttpClientTherapist.class).getWalletSaleList(token, this.pageSize, this.skip, jsonObject).execute();
            checkResponse(execute);
            // The skip travels with the result so subscribers can tell which request it
            // answers.
            EventBus.getDefault().postSticky(new Wallets.AppointmentsLoadedEvent((List) execute.body(), this.skip));
        }
    }

    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (isRetryableError(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    protected final int getRetryLimit() {
        return 2;
    }

    protected final void onCancel(int cancelReason, Throwable throwable) {
        super.onCancel(cancelReason, throwable);
        // This is sticky too, so a late subscriber still sees the failure; it stays the latest
        // sticky event of its type until another of that type replaces or removes it.
        EventBus.getDefault().postSticky(new Wallets.AppointmentsLoadFailedEvent());
    }
}
