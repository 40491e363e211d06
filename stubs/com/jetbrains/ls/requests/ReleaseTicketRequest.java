// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.requests;

public class ReleaseTicketRequest extends AbstractRequest {
    public ReleaseTicketRequest(long salt, String clientName, String ticketId, String clientDetail, String secondDetail,
                                String thirdDetail, String fourthDetail) {
    }
}
