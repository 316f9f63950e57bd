/*
 * Collects string constants in one class with a private constructor, so the SDK's classes share a
 * single spelling of each key and text; changing a value changes it at every use.
 */
package com.lanviza;

/**
 * Names shared by the SDK: request methods and parameters of the testing platform, intent extras,
 * the preference key of the accepted notice, and the texts shown or logged.
 */
public final class ApiKeys {
    /**
     * A preference key: renaming it means an acceptance saved under the old key is no longer
     * found.
     */
    public static final String TOS_ACCEPTED_KEY = "tosAccepted";
    public static final String HASHED_EMAILS_ENDPOINT = "hashedEmails";
    public static final String TESTER_EMAIL_ENDPOINT = "testerEmail";
    public static final String STACK_TRACE_METHOD = "stackTrace";

    /**
     * Parameter names of the testing platform's requests; a change here must match what the server
     * expects.
     */
    public static final String API_KEY = "apiKey";
    public static final String START_TIME = "startTime";
    public static final String SESSION_INFO = "sessionInfo";
    public static final String PROTOCOL_VERSION = "protocolVersion";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String ACTIVITY_PARAM = "activity";

    /**
     * Extra names carry the package prefix, the Android convention that keeps them from colliding
     * with other apps' extras in the same Intent.
     */
    public static final String EXTRA_SESSION_TOKEN = "com.lanviza.extra.SESSION_TOKEN";
    public static final String EXTRA_TIMESTAMP = "com.lanviza.extra.TIMESTAMP";
    public static final String EXTRA_ENDPOINT = "com.lanviza.extra.ENDPOINT";

    public static final String SINGLE_ACCOUNT_MESSAGE = "One account on the device, signing in with it";
    public static final String SELECT_ACCOUNT_TITLE = "Select your tester account";
    public static final String ADD_ACCOUNT_OPTION = "Add account...";
    public static final String LAUNCH_FAILED_MESSAGE = "Could not launch the main activity";
    public static final String REJECTED_SCREENSHOT_MESSAGE = "Screenshot rejected";
    /**
     * Ends with a space because further text is appended after it.
     */
    public static final String SENT_SCREENSHOT_MESSAGE = "Sent screenshot of ";
    public static final String SCREENSHOT_ERROR_MESSAGE = "Could not take a screenshot";
    public static final String FEEDBACK_SENT = "feedback-sent";
    public static final String FEEDBACK_FAILED = "feedback-failed";
    public static final String FEEDBACK_CLOSED = "feedback-closed";
    public static final String GENERIC_ERROR_MESSAGE = "Your tester account could not be verified.";
    public static final String CONNECTION_ERROR_MESSAGE = "Could not connect to the testing server. Please check your internet connection.";

    private ApiKeys() {
    }
}
