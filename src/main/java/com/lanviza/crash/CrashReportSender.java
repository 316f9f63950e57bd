/*
 * Thread that posts one crash as a URL-encoded form to the server's stack-trace method using
 * Apache HttpClient. CrashHandler starts it and joins it, so run makes the whole request
 * synchronously and swallows every exception, which keeps a failed report from raising a new
 * crash.
 */
package com.lanviza.crash;

import com.lanviza.ApiKeys;
import com.lanviza.AppInfo;
import com.lanviza.api.ApiClient;
import com.lanviza.utils.StackTraceFormatter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Thread that sends error stack traces to the server
 */
public final class CrashReportSender extends Thread {
    /**
     * Throwable object
     */
    private final Throwable error;

    /**
     * Application information
     */
    private final AppInfo appInfo;

    /**
     * Device info
     */
    private final JSONObject deviceData;

    /**
     * Http client for sending
     */
    private final ApiClient apiClient;

    /**
     * Never assigned
     */
    private Thread thread;

    /**
     * Constructor
     *
     * @param error Throwable object
     */
    private CrashReportSender(final Thread thread, final Throwable error, final AppInfo appInfo, final JSONObject deviceData) {
        this(thread, error, appInfo, deviceData, null);
    }

    public CrashReportSender(final Thread thread, final Throwable error, final AppInfo appInfo, final JSONObject deviceData, final ApiClient apiClient) {
        this.error = error;
        this.appInfo = appInfo;
        this.deviceData = deviceData;
        this.apiClient = apiClient;
    }

    /**
     * Main function
     */
    @Override
    public final void run() {
        try {
            // This fixed URL is used only when both apiClient and appInfo are null.
            String url = "https://reports.example/services/?method=" + ApiKeys.STACK_TRACE_METHOD;

            // Override url from the client, or else from the app info
            if (this.apiClient == null) {
                // The base URL is chosen in order: apiClient's base URL, then appInfo's server
                // URL, then the fixed default; the method is always appended as a query parameter.
                if (this.appInfo != null) {
                    url = appInfo.getServerUrl() + "?method=" + ApiKeys.STACK_TRACE_METHOD;
                }
            } else {
                url = this.apiClient.baseUrl + "?method=" + ApiKeys.STACK_TRACE_METHOD;

            }

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost request = new HttpPost(url);
            List<NameValuePair> parameters = new ArrayList<>(16);

            // Without appInfo, the project, build and tester ids are left out of the form.
            if (appInfo != null) {
                parameters.add(new BasicNameValuePair("projectId", String.valueOf(appInfo.getProjectId())));
                parameters.add(new BasicNameValuePair("buildId", String.valueOf(appInfo.getBuildId())));
                parameters.add(new BasicNameValuePair("testerId", String.valueOf(AppInfo.getTesterId())));
            }

            // An empty device-data object is not sent.
            if (deviceData != null && deviceData.length() > 0) {
              parameters.add(new BasicNameValuePair("deviceData", deviceData.toString()));
            }

            // This is whole seconds, so 12345678 ms becomes 12345.
            long timestamp = System.currentTimeMillis() / 1000L;
            parameters.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
            parameters.add(new BasicNameValuePair("agentVersion", "20160307-2da0b59c"));
            // The message comes straight from the throwable, while stackTrace goes through the
            // shared formatter.
            parameters.add(new BasicNameValuePair("message", this.error.getMessage()));
            parameters.add(new BasicNameValuePair("stackTrace", StackTraceFormatter.formatStackTrace(this.error)));

            // Send request
            request.setEntity(new UrlEncodedFormEntity(parameters));
            // The response is ignored; any exception ends the attempt and is swallowed below.
            httpClient.execute(request);

        } catch (Exception exc) {
        }
    }
}
