package com.evnonex.app.entity;

/**
 * Has no setters. After construction, only code in this package can change the package-private
 * fields.
 */
public class LoadMoreState {
    boolean running;
    String errorMsg;

    /**
     * Holds whether a load is running and its error message, if any.
     * @param running True if loading is running
     * @param errorMsg Error message, may be null
     */
    public LoadMoreState(boolean running, String errorMsg) {
        this.running = running;
        this.errorMsg = errorMsg;
    }

    public boolean isRunning() {
        return running;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
