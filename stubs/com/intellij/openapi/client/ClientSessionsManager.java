// Stand-in for the IDE platform's registry of client sessions: the host registers the project sessions.
package com.intellij.openapi.client;

import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientSessionsManager {
  private static final List<ClientProjectSession> projectSessions = new CopyOnWriteArrayList<>();

  private ClientSessionsManager() {
  }

  public static void register(ClientProjectSession session) {
    projectSessions.add(session);
  }

  public static void unregister(ClientProjectSession session) {
    projectSessions.remove(session);
  }

  public static List<ClientProjectSession> getProjectSessions(Project project, ClientKind kind) {
    return projectSessions.stream()
      .filter(s -> s.getProject() == project)
      .filter(s -> kind == ClientKind.ALL || (kind == ClientKind.REMOTE) == s.getAppSession().isRemote())
      .toList();
  }
}
