// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.requests;

public class PingRequest extends AbstractRequest {
    public PingRequest() {
    }
}
