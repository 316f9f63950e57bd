/*
 * Saves crash reports keyed by an email address and sends them with ApiClient.sendCrash, alongside
 * static helpers for comma joining, URL encoding and decoding, hex output and email checks. report
 * writes the report file first and then sends it without a callback. sendStoredReports later lists
 * files with the lanviza-stacktrace prefix in the storage dir and resends each one, with
 * ReportFileCallback deleting a file on success. Sending needs the two-argument constructor,
 * because the no-argument one leaves apiClient and storageDir null.
 */
package com.lanviza.crash;

import android.text.TextUtils;

import com.lanviza.http.ResponseCallback;
import com.lanviza.io.PrefixFileFilter;
import com.lanviza.api.ApiClient;
import com.lanviza.utils.FileUtils;
import com.lanviza.utils.StackTraceFormatter;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class of exception handler
 */
public class EmailValidator {

    private ApiClient apiClient;

    private String storageDir;

    public EmailValidator() {
    }


    /**
     * Joins the items with commas and no spaces: [a, b, c] gives "a,b,c" and an empty list gives
     * "". Because of the unchecked cast, a non-String item throws ClassCastException.
     */
    public static String join(List list) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String o : (List<String>) list) {
            if (!first) {
                sb.append(',');
            }
            sb.append(o);
            first = false;
        }
        return sb.toString();
    }

    /**
     * Constructor
     */
    public EmailValidator(final ApiClient apiClient, String storageDir) {
        this.apiClient = apiClient;
        this.storageDir = storageDir;
    }

    /**
     * Send all saved reports
     */
    public final void sendStoredReports() {
        // A null result covers both no storage dir and no saved files; either one ends the call
        // here.
        String[] files = findStackTraceFiles();
        if (files == null) {
            return;
        }
        for (String file : files) {
            try {

                // The bare name from list() is resolved against storageDir.
                File f = new File(this.storageDir, file);
                String fileData = FileUtils.readFile(f);
                logInfo("Read this from file: '" + fileData + "'");
                JSONObject json = new JSONObject(fileData);

                // A file without a token is skipped and stays on disk.
                if (!json.has("sessionToken")) {
                    continue;
                }

                logInfo("Sending crash report with sessionToken " + json.getString("sessionToken"));
                String key = json.getString("sessionToken");
                String value = json.getString("data");
                // The email address the file was saved under is sent as the key; the deleting
                // callback leaves the file in place if the send fails.
                apiClient.sendCrash(value, key, new ReportFileCallback(this, f));
            } catch (Exception e) {
                logError("Could not read stack trace data from " + file, e);
            }
        }
    }

    /**
     * This is the same comma join as join, over an array: {"x","y"} gives "x,y".
     */
    private static String joinArray(String[] strings) {
        List<String> list = Arrays.asList(strings);


        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String o : list) {
            if (!first) {
                sb.append(',');
            }
            sb.append(o);
            first = false;
        }
        return sb.toString();
    }

    /**
     * Uses UTF-8 form encoding, so a space becomes +; returns null instead of throwing if encoding
     * fails.
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static String urlDecode(String str) {
        try {
            // \xNN escapes are rewritten as %NN so URLDecoder can read them: a\x41b becomes a%41b
            // and then aAb, and a plus also decodes to a space.
            String pattern = "\\\\x([0-9a-fA-F][0-9a-fA-F])";
            if (str == null) {
                return null;
            } else {
                str = str.replaceAll(pattern, "%$1");
                return URLDecoder.decode(str, "UTF-8");
            }
        } catch (Exception e) {
            // By this point the escapes have already been rewritten, so a decode error returns the
            // %NN form rather than the original input.
            return str;

        }
    }

    /**
     * Returns null for no storage dir, an unlistable path, no matching files or an error, and
     * callers treat all of these the same way.
     */
    private String[] findStackTraceFiles() {
        logInfo("Absolute path: " + this.storageDir);
        if (this.storageDir == null) {
            return null;
        }
        try {
            File dir = new File(this.storageDir + "/");
            String[] files = dir.list(new PrefixFileFilter("lanviza-stacktrace"));
            if (null != files && files.length > 0) {
                logInfo("Found " + files.length + " traces");
                return files;
            }

        } catch (Exception e) {
            logError("Can't send old exceptions", e);
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
            // 0x0a gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
            sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }


    private static String joinListItems(List list) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (Object o : list) {
            if (!first) sb.append(',');
            first = false;
            sb.append(list.toString());
        }
        return sb.toString();
    }

    /**
     * Handler for exception
     */
    public void report(String emailAddress, Throwable e) {
        try {
            // The message is extracted from the formatted trace text.
            String stackTrace = StackTraceFormatter.formatStackTrace(e);
            String message = StackTraceFormatter.extractMessage(stackTrace);

            JSONObject postData = new JSONObject();
            long timestamp = System.currentTimeMillis() / 1000L;
            postData.put("timestamp", timestamp);
            postData.put("message", message);
            postData.put("stackTrace", stackTrace);

            // save crash report

            if (this.storageDir != null) {
                File file = new File(this.storageDir + "/lanviza-stacktrace." + emailAddress + "." + System.currentTimeMillis());

                JSONObject json = new JSONObject();
                // Storing the address under sessionToken lets the resend loop, which skips files
                // without that key, pick this file up.
                json.put("sessionToken", emailAddress);
                json.put("data", postData);
                FileUtils.writeFile(file, json.toString().getBytes());
                logInfo("Saved stack trace to " + file.getAbsolutePath());
            }

            logInfo("Sending crash " + postData.toString());


            // With no callback here, deleting the saved file is left to ReportFileCallback in
            // sendStoredReports.
            ResponseCallback callback = null;

            apiClient.sendCrash(postData.toString(), emailAddress, callback);

        } catch (JSONException exc) {
        }
    }

    /**
     * Null or empty input is rejected before the Android email pattern, which must match the whole
     * text.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Uses the same file name and content as the save step in report, keyed by the token argument;
     * nothing is written without a storage dir.
     */
    private void saveToFile(String token, JSONObject postData) throws JSONException {
        if (this.storageDir == null) {
            return;
        }

        File file = new File(this.storageDir + "/lanviza-stacktrace." + token + "." + System.currentTimeMillis());

        JSONObject json = new JSONObject();
        json.put("sessionToken", token);
        json.put("data", postData);
        FileUtils.writeFile(file, json.toString().getBytes());
        logInfo("Saved stack trace to " + file.getAbsolutePath());
    }

    /**
     * Package-private so ReportFileCallback can log through it.
     */
    static void logInfo(String msg) {
    }

    private static void logError(String msg, Throwable e) {
    }

}
