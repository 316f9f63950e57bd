package com.lanviza.options;

/**
 * The {@link ConnectionState} that {@link OptionsParser} fills, one setter per option.
 */
final class ConnectionStateBuilder extends ConnectionState {
    void setLogcat(boolean value) { logcat = value; }
    void setCpu(boolean value) { cpu = value; }
    void setGps(boolean value) { gps = value; }
    void setWifi(boolean value) { wifi = value; }
    void setBattery(boolean value) { battery = value; }
    void setNetwork(boolean value) { network = value; }
    void setMemory(boolean value) { memory = value; }
    void setMic(boolean value) { mic = value; }
    void setRecordAudio(boolean value) { recordAudio = value; }
    void setPhoneSignal(boolean value) { phoneSignal = value; }
    void setHideUserInput(boolean value) { hideUserInput = value; }
    void setVideo(boolean value) { video = value; }
    void setVideoOnlyWifi(boolean value) { videoOnlyWifi = value; }
    void setDataOnlyWifi(boolean value) { dataOnlyWifi = value; }
    void setShake(boolean value) { shake = value; }
    void setVideoFrontCamera(boolean value) { videoFrontCamera = value; }
    void setRecordOnBackground(boolean value) { recordOnBackground = value; }
    void setAnonymous(boolean value) { anonymous = value; }
    void setVerifyEmail(boolean value) { verifyEmail = value; }
    void setAnr(boolean value) { anr = value; }
    void setVideoQuality(int value) { videoQuality = value; }
    void setVideoScale(float value) { videoScale = value; }
    void setScreenshotInterval(long value) { screenshotInterval = value; }
    void setMaxSessionLength(long value) { maxSessionLength = value; }
}
