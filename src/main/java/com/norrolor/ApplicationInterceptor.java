package com.norrolor;

import android.app.Application;

import b.aa;
import b.s;

import java.io.IOException;

public final class ApplicationInterceptor implements s {

    private Application application;

    public ApplicationInterceptor(Application application) {
        this.application = application;
    }

    /**
     * The result comes straight from the chain; this class keeps no state that changes it.
     */
    @Override
    public final aa a(s.a_2 chain)
            throws IOException {
        return chain.a(chain.a().a().a());
    }
}
