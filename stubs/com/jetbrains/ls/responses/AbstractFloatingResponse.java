// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** A licence-server response with its outcome. */
public abstract class AbstractFloatingResponse {
    private ResponseCode responseCode;

    public ResponseCode getResponseCode() {
        return responseCode;
    }
}
