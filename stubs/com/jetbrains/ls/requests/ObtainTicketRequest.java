// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.requests;

public class ObtainTicketRequest extends AbstractRequest {
    public ObtainTicketRequest(long salt, String clientName, int buildNumber, int version, boolean useSsl, String clientDetail,
                               String secondDetail, String thirdDetail, String fourthDetail) {
    }
}
