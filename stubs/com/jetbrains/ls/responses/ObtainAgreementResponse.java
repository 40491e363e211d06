// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** The licence server's answer to an agreement request (its parts are read through the hidden member lookup). */
public class ObtainAgreementResponse extends AbstractFloatingResponse {
    private String documentHtml;

    public String getDocumentHtml() {
        return documentHtml;
    }
}
