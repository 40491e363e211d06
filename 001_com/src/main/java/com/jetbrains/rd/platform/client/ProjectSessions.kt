package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.RdProjectId

/** The session of [session]'s client in the project [projectId] names; null when the client has none there. */
fun getProjectSession(session: ClientAppSession, projectId: RdProjectId): ClientProjectSession? =
  session.projectSessions.firstOrNull { it.project.name == projectId.value }
