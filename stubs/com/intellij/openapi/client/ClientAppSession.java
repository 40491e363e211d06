// Stand-in for the IDE platform's application-level session of one connected client: by default a remote client,
// named by its toString(), in no project yet.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

import java.util.List;

public interface ClientAppSession {
  default String getName() {
    return toString();
  }

  default ClientId getClientId() {
    return new ClientId(getName());
  }

  /** The host's own (local) session. */
  default boolean isOwner() {
    return false;
  }

  default boolean isRemote() {
    return !isOwner();
  }

  default List<ClientProjectSession> getProjectSessions() {
    return List.of();
  }
}
