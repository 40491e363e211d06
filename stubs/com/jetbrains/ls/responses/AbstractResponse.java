// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** A licence-server response with its outcome and message. */
public abstract class AbstractResponse {
    private ResponseCode responseCode;
    private String message;

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }
}
