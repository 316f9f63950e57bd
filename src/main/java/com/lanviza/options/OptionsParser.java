package com.lanviza.options;

import android.content.Context;

/**
 * Parses an array of option strings into a {@link ConnectionState}.
 */
public final class OptionsParser {

    /**
     * JPEG quality values on the 0-100 scale, passed to Bitmap.compress.
     */
    private static final int QUALITY_HIGH        = 80;
    private static final int QUALITY_MEDIUM      = 64;
    private static final int QUALITY_LOW         = 32;

    private static final float MAX_INTERVAL_SECONDS = 5.0f;

    private static final long DEFAULT_INTERVAL_MS = 1000;
    /**
     * 15 minutes, which is 900,000 ms.
     */
    private static final long DEFAULT_SESSION_MS = 1000 * 60 * 15;
    private static final float LOW_SCALE = 0.5f;

    private Context context;

    public OptionsParser() {
        this(null);
    }

    /**
     * Creates a new OptionsParser
     *
     * @param context optional Context; without one the video scale stays at full size
     */
    public OptionsParser(Context context) {
        // The context is only checked for null, in scaleFor.
        this.context = context;
    }

    /**
     * Matching is case-sensitive, and any unknown value gets QUALITY_HIGH.
     */
    private static int parseQuality(String value) {
        if (value.equals("high")) {
            return QUALITY_HIGH;
        } else if (value.equals("medium")) {
            return QUALITY_MEDIUM;
        } else if (value.equals("low")) {
            return QUALITY_LOW;
        } else {
            return QUALITY_HIGH;
        }
    }

    /**
     * Every value other than "high", including unknown ones, gets LOW_SCALE.
     */
    private float scaleFor(String value) {

        // early null check
        if (context == null) {
            return 1f;
        }

        if (value.equals("high")) {
            return 1.0f;
        } else {
            return LOW_SCALE;
        }
    }

    /**
     * The seconds value is clamped to 0.5 through 5. For example, "0.2" gives 500 ms, "10" gives
     * 5000 ms and "1.5" gives 1500 ms.
     */
    private static long parseInterval(String value) {

        float seconds;
        try {
            seconds = Float.valueOf(value);
            // 0.5 seconds is the maximum rate of screenshots
            seconds = Math.max(0.5f, seconds);

            // and at most 5 seconds between screenshots
            seconds = Math.min(MAX_INTERVAL_SECONDS, seconds);

        } catch (NumberFormatException ignored) {
            // unparsable values fall back to the default interval
            return DEFAULT_INTERVAL_MS;
        }
        return (long) (seconds * 1000.0f);
    }

    /**
     * For example, "30m" gives 1,800,000 ms. A non-numeric minute count throws
     * NumberFormatException out of parse.
     */
    private static long parseSessionLength(String value) {

        String message;
        if (value.endsWith("m")) {
            String minutes = value.substring(0, value.length() - 1);
            message = "Maximum session length is " + minutes + " minutes";
            return Long.valueOf(minutes) * 60 * 1000;
        } else if (value.equals("unlimited")) {
            // ~0 is -1, with all bits set, widened to long.
            return ~0;
        } else {
            message = "Unparsable session-length value '" + value + "'";
        }
        // Any other value, including an empty one, gets 15 minutes.
        return DEFAULT_SESSION_MS;
    }

    public final ConnectionState parse(String[] options) {
        ConnectionStateBuilder builder = new ConnectionStateBuilder();
        // Options are applied in order with exact, case-sensitive matching. A later value option
        // overrides an earlier one, and unknown options are ignored.
        for (String option : options) {
            if (option.equals("logcat")) {
                builder.setLogcat(true);
            } else if (option.equals("cpu")) {
                builder.setCpu(true);
            } else if (option.equals("gps")) {
                builder.setGps(true);
            } else if (option.equals("wifi")) {
                builder.setWifi(true);
            } else if (option.equals("battery")) {
                builder.setBattery(true);
            } else if (option.equals("network")) {
                builder.setNetwork(true);
            } else if (option.equals("memory")) {
                builder.setMemory(true);
            } else if (option.equals("mic")) {
                builder.setMic(true);
            } else if (option.equals("record-audio")) {
                builder.setRecordAudio(true);
            } else if (option.equals("phone-signal")) {
                builder.setPhoneSignal(true);
            } else if (option.equals("hide-user-input")) {
                builder.setHideUserInput(true);
            } else if (option.equals("video")) {
                builder.setVideo(true);
            } else if (option.equals("video=wifi")) {
                builder.setVideo(true);
            } else if (option.equals("video-only-wifi")) {
                builder.setVideoOnlyWifi(true);
            } else if (option.equals("data-only-wifi")) {
                // data-only-wifi also turns on video-only-wifi.
                builder.setVideoOnlyWifi(true);
                builder.setDataOnlyWifi(true);
            } else if (option.equals("shake")) {
                builder.setShake(true);
            } else if (option.equals("video-front-camera")) {
                builder.setVideoFrontCamera(true);
            } else if (option.equals("record-on-background")) {
                builder.setRecordOnBackground(true);
            } else if (option.equals("anonymous")) {
                builder.setAnonymous(true);
            } else if (option.equals("verify-email")) {
                builder.setVerifyEmail(true);
            } else if (option.equals("anr")) {
                builder.setAnr(true);
            } else if (option.startsWith("video-quality=")) {
                // 14, 20 and 15 are the lengths of the matched prefixes, including the '='.
                String value = option.substring(14);
                builder.setVideoQuality(parseQuality(value));
                builder.setVideoScale(scaleFor(value));
            } else if (option.startsWith("screenshot-interval=")) {
                builder.setScreenshotInterval(parseInterval(option.substring(20)));
            } else if (option.startsWith("session-length=")) {
                builder.setMaxSessionLength(parseSessionLength(option.substring(15)));
            }
        }
        return builder;
    }
}
