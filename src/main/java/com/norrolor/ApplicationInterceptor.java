package com.norrolor;

import android.app.Application;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class ApplicationInterceptor implements Interceptor {

    private Application application;

    public ApplicationInterceptor(Application application) {
        this.application = application;
    }

    /**
     * The result comes straight from the chain; this class keeps no state that changes it.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain)
            throws IOException {
        return chain.proceed(chain.request().newBuilder().build());
    }
}
