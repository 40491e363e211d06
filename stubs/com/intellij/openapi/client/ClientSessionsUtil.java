// Stand-in for the IDE platform's current client session: the session the host has set current.
package com.intellij.openapi.client;

import com.intellij.openapi.application.Application;

public final class ClientSessionsUtil {
  private static volatile ClientAppSession current;

  private ClientSessionsUtil() {
  }

  public static void setCurrentSession(ClientAppSession session) {
    current = session;
  }

  public static ClientAppSession getCurrentSession(Application application) {
    if (current == null) throw new IllegalStateException("no current client session");
    return current;
  }
}
