// Stand-in for the IDE platform's client sessions helper: the session of the client the current work is for
// (here always the local one).
package com.intellij.openapi.client;

import com.intellij.openapi.application.Application;

public final class ClientSessionsUtil {
  private static final ClientAppSession LOCAL = new ClientAppSession() {};

  private ClientSessionsUtil() {
  }

  public static ClientAppSession getCurrentSession(Application application) {
    return LOCAL;
  }
}
