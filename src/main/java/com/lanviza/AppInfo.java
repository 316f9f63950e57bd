package com.lanviza;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The session asset: the settings file lanviza.properties shipped in the app's assets (project and
 * build ids, app token, server URLs, flags, options), the app's package and version, and the
 * tester credentials that sign-in stores. The system property lanviza.server.url, when set,
 * replaces the three server URLs of the asset (it points them at a local testing server).
 */
public final class AppInfo {
    public static final String ASSET_NAME = "lanviza.properties";
    public static final String SERVER_URL_PROPERTY = "lanviza.server.url";
    /** When set, replaces the asset's options (a run's own options line). */
    public static final String OPTIONS_PROPERTY = "lanviza.options";
    private static final String PREFERENCES = "lanviza";

    private static int testerId = -1;

    private final Context context;
    private final Properties settings = new Properties();
    private List<String> flags;
    private String packageName;
    private String versionName;
    private int versionCode;

    private AppInfo(Context context) {
        this.context = context;
    }

    /**
     * Reads the asset, the package info and the stored tester id.
     */
    public static AppInfo load(Context context) {
        AppInfo info = new AppInfo(context);
        try (InputStream in = context.getAssets().open(ASSET_NAME)) {
            info.settings.load(in);
        } catch (Exception e) {
            new StringBuilder("No session asset ").append(ASSET_NAME).append(": ").append(e);
        }
        info.flags = split(info.settings.getProperty("flags", ""));
        info.packageName = context.getPackageName();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.versionName = pi.versionName;
            info.versionCode = pi.versionCode;
        } catch (Exception e) {
            info.versionName = "";
        }
        testerId = info.preferences().getInt("testerId", -1);
        return info;
    }

    private static List<String> split(String list) {
        return Arrays.asList(list.trim().isEmpty() ? new String[0] : list.trim().split("[,\\s]+"));
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private String url(String key) {
        return System.getProperty(SERVER_URL_PROPERTY, settings.getProperty(key));
    }

    /** Crash reports. */
    public String getServerUrl() {
        return url("serverUrl");
    }

    /** Associating and resuming sessions. */
    public String getServerEndpoint() {
        return url("serverEndpoint");
    }

    /** Tester sign-in. */
    public String getEndpoint() {
        return url("endpoint");
    }

    public int getProjectId() {
        return Integer.parseInt(settings.getProperty("projectId", "0").trim());
    }

    public int getBuildId() {
        return Integer.parseInt(settings.getProperty("buildId", "0").trim());
    }

    public String getAppToken() {
        return settings.getProperty("appToken", "");
    }

    /** The option strings that OptionsParser reads. */
    public String[] getOptions() {
        return split(System.getProperty(OPTIONS_PROPERTY, settings.getProperty("options", ""))).toArray(new String[0]);
    }

    public boolean hasFlag(String flag) {
        return flags.contains(flag);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setTesterCredentials(int testerId, String secret) {
        preferences().edit().putInt("testerId", testerId).putString("secret", secret).commit();
        AppInfo.testerId = testerId;
    }

    /** The signed-in tester, or -1. */
    public static int getTesterId() {
        return testerId;
    }

    public static String getPlatform() {
        return "android";
    }
}
