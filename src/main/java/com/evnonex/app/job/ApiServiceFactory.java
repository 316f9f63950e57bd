/*
 * Builds Retrofit service proxies that parse JSON with the app's shared Gson and send through one
 * shared OkHttp builder whose interceptor list callers can grow.
 */
package com.evnonex.app.job;

import com.norrolor.util.AppUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceFactory {
    private static OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
    private static Retrofit retrofit;
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(AppUtils.getGson()));

    // Builds a fresh client on each call, including any interceptors added so far.
    public static <S> S create(Class<S> cls) {
        retrofit = retrofitBuilder.baseUrl(System.getProperty("therapist.api.url", "https://service.example/")).client(okHttpClientBuilder.build()).build();
        return retrofit.create(cls);
    }

    /**
     * Proxies made earlier keep the client they were built with, so register interceptors before
     * the jobs that need them run.
     */
    public static void addInterceptor(Interceptor interceptor) {
        okHttpClientBuilder.interceptors().add(interceptor);
    }
}
