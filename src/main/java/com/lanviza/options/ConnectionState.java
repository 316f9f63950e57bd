package com.lanviza.options;

/**
 * The session options that {@link OptionsParser} reads from the option strings. Without an option
 * each setting keeps its default: JPEG quality 80 at full scale, one screenshot a second and a
 * session of at most 15 minutes.
 */
public class ConnectionState {
    boolean logcat, cpu, gps, wifi, battery, network, memory, mic, recordAudio, phoneSignal;
    boolean hideUserInput, video, videoOnlyWifi, dataOnlyWifi, shake, videoFrontCamera;
    boolean recordOnBackground, anonymous, verifyEmail, anr;
    int videoQuality = 80;
    float videoScale = 1f;
    long screenshotInterval = 1000;
    long maxSessionLength = 1000 * 60 * 15;

    public int getVideoQuality() {
        return videoQuality;
    }

    public float getVideoScale() {
        return videoScale;
    }

    public long getScreenshotInterval() {
        return screenshotInterval;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isVideoFrontCamera() {
        return videoFrontCamera;
    }

    /** The microphone is recorded with the mic or the record-audio option. */
    public boolean isRecordAudio() {
        return mic || recordAudio;
    }

    /** In ms; -1 for an unlimited session. */
    public long getMaxSessionLength() {
        return maxSessionLength;
    }

    public boolean isShake() {
        return shake;
    }

    public boolean isDataOnlyWifi() {
        return dataOnlyWifi;
    }

    /** The tester's accounts are checked against the server with the verify-email option. */
    public boolean shouldCheckAccounts() {
        return verifyEmail;
    }
}
