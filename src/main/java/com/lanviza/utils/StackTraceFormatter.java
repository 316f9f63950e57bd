package com.lanviza.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of a crash report.
 */
public final class StackTraceFormatter {
    private StackTraceFormatter() {
    }

    /** The whole stack trace with its causes, as printStackTrace writes it. */
    public static String formatStackTrace(Throwable error) {
        StringWriter out = new StringWriter();
        error.printStackTrace(new PrintWriter(out, true));
        return out.toString();
    }

    /** The first line of a stack trace: the exception's class and message. */
    public static String extractMessage(String stackTrace) {
        int end = stackTrace.indexOf('\n');
        return (end < 0 ? stackTrace : stackTrace.substring(0, end)).trim();
    }
}
