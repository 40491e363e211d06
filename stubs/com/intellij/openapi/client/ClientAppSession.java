// Stand-in for the IDE platform's application-level session of one connected client.
package com.intellij.openapi.client;

public interface ClientAppSession {
  default com.intellij.codeWithMe.ClientId getClientId() {
    return new com.intellij.codeWithMe.ClientId("local");
  }
}
