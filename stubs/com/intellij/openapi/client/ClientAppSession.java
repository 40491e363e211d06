// Stand-in for the IDE platform's application-level session of one connected client.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

import java.util.List;

public interface ClientAppSession {
  String getName();

  ClientId getClientId();

  /** The host's own (local) session. */
  boolean isOwner();

  boolean isRemote();

  List<ClientProjectSession> getProjectSessions();
}
