/*
 * Builds form POSTs from RequestParams, runs them through one shared OkHttp client and maps each
 * outcome to a ResponseCallback through deliver. The named helpers only choose the method name and
 * fill in fields; send builds the request, and execute picks a blocking call or an enqueued one
 * depending on the calling thread's Looper.
 */
package com.lanviza.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.lanviza.ApiKeys;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the testing platform. Each call posts a form to {@code baseUrl + "?method=" + name}.
 * Called on a thread with a Looper, the request runs in the background and the callback comes back
 * on that thread; called on a thread without one, it runs synchronously.
 */
public class ApiClient {
    /**
     * Shared by every instance, so all requests use one connection pool and dispatcher; a connect
     * or read over 15 seconds ends in onFailure.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public final String baseUrl;

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void send(String method, RequestParams params, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : params.getFields().entrySet()) {
            // A null value is sent as an empty field rather than being passed to add.
            form.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        // Every call posts to the same base URL; only the method query parameter tells the calls
        // apart.
        Request request = new Request.Builder().url(baseUrl + "?method=" + method).post(form.build()).build();
        execute(request, callback);
    }

    /** A crash report of a session: sessionToken and data. */
    public void send(RequestParams params, ResponseCallback callback) {
        send(ApiKeys.STACK_TRACE_METHOD, params, callback);
    }

    public void sendCrash(String data, String sessionToken, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sessionToken", sessionToken);
        params.put("data", data);
        send(params, callback);
    }

    public void sendFeedback(RequestParams params, ResponseCallback callback) {
        send("feedback", params, callback);
    }

    public void associateSession(RequestParams params, ResponseCallback callback) {
        send("associateSession", params, callback);
    }

    public void resumeSession(RequestParams params, ResponseCallback callback) {
        send("resumeSession", params, callback);
    }

    /** A JSON array of events for the session whose endpoint this client was made with. */
    public void sendEvents(String agentVersion, String sessionToken, String events, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("agentVersion", agentVersion);
        params.put("sessionToken", sessionToken);
        params.put("events", events);
        send("events", params, callback);
    }

    /** A screenshot of the session whose endpoint this client was made with: its fields and the JPEG in Base64. */
    public void upload(Map<String, String> fields, byte[] jpeg, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        // The given fields are copied first, so a "screenshot" key among them is replaced by the
        // image.
        params.getFields().putAll(fields);
        // NO_WRAP keeps the Base64 text free of line breaks; every 3 bytes become 4 characters, so
        // a 30000-byte JPEG is sent as 40000 characters.
        params.put("screenshot", Base64.encodeToString(jpeg, Base64.NO_WRAP));
        send("screenshot", params, callback);
    }

    void execute(Request request, final ResponseCallback callback) {
        if (callback != null) {
            // Runs on the calling thread before the request starts, in both branches below.
            callback.onStart();
        }
        // Null on a plain thread such as the session thread in SamplingGate, which then blocks
        // until the answer is delivered.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            // Try-with-resources closes the response; an IOException from reading the body also
            // reaches the catch.
            try (Response response = HTTP.newCall(request).execute()) {
                deliver(callback, response.code(), response.body().string(), null);
            } catch (IOException e) {
                deliver(callback, 0, null, e);
            }
            return;
        }
        // Bound to the caller's Looper, so deliver runs on the calling thread and not on OkHttp's
        // threads.
        final Handler handler = new Handler(looper);
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    public void run() {
                        deliver(callback, 0, null, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read on OkHttp's thread before close, since a closed body can no
                // longer be read.
                final String body = response.body().string();
                response.close();
                handler.post(new Runnable() {
                    public void run() {
                        deliver(callback, code, body, null);
                    }
                });
            }
        });
    }

    private static void deliver(ResponseCallback callback, int code, String body, IOException error) {
        if (callback == null) {
            return;
        }
        // Only a 2xx with no error counts as success; a 404 gives onFailure with IOException "HTTP
        // 404" and the error body, and a network failure gives code 0 and a null body.
        if (error == null && code >= 200 && code < 300) {
            callback.onSuccess(body);
        } else {
            callback.onFailure(error != null ? error : new IOException("HTTP " + code), body);
        }
        // Runs after either branch; a null callback already returned above, so none of the
        // callbacks run.
        callback.onFinish();
    }
}
