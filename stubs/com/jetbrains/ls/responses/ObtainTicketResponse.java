// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

public class ObtainTicketResponse extends AbstractFloatingResponse {
}
