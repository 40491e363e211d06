// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.requests;

public class ProlongTicketRequest extends AbstractRequest {
    public ProlongTicketRequest(long salt, String ticketId, String clientName, String clientDetail, String secondDetail,
                                String thirdDetail, String fourthDetail) {
    }
}
