// Stand-in for the IDE platform's session of one client in one project.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.project.Project;

public interface ClientProjectSession {
  Project getProject();

  ClientId getClientId();

  ClientAppSession getAppSession();

  /** A client with full control of the project (the host's owner or a full-access guest). */
  default boolean isController() {
    return false;
  }
}
