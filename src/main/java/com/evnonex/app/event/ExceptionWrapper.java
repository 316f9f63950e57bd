/*
 * Keeps a throwable only when it is an Exception; Errors and the no-argument constructor leave
 * exception null.
 */
package com.evnonex.app.event;

public class ExceptionWrapper {

    public final Exception exception;

    public ExceptionWrapper() {
        this.exception = null;
    }

    public ExceptionWrapper(Throwable throwable) {
        if (throwable instanceof Exception) {
            this.exception = (Exception) throwable;
        } else {
            this.exception = null;
        }
    }
}
