package com.jetbrains.support;

/** A licence-server exchange that failed. Also holds the flow flag the ticket client reads before its checks. */
public class LicenseServerException extends Exception {
    // not zero: the ticket client runs every check on a response (zero would hand responses on unchecked)
    private static int state = 1;

    public LicenseServerException(String message) {
        super(message);
    }

    public static int state() {
        return state;
    }
}
