/*
 * Checks that a remote client gets a project session when the default project is created, and
 * loses it when the listener's lifetime ends. The listener is told of the new project directly.
 * Afterwards, the app session's own list and the sessions manager's remote-kind lookup must both
 * name the same client. Terminating the lifetime must then empty both.
 */
package com.jetbrains.rdserver.startup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SessionBootstrapTest {
  @Test
  fun `a client gets a session in the default project once it is created, until its lifetime ends`() {
    val appSession = RemoteAppSessionImpl(ClientId("client-7"))
    val lifetime = LifetimeDefinition()
    val defaultProject = Project("Default")

    DefaultProjectOpenListener(appSession, lifetime).defaultProjectImplCreated(defaultProject)
    assertEquals(listOf(defaultProject), appSession.projectSessions.map { it.project })
    assertEquals(listOf("client-7"), ClientSessionsManager.getProjectSessions(defaultProject, ClientKind.REMOTE).map { it.clientId.value })

    lifetime.terminate()
    assertEquals(emptyList<Any>(), appSession.projectSessions)
    assertEquals(emptyList<Any>(), ClientSessionsManager.getProjectSessions(defaultProject, ClientKind.REMOTE))
  }
}
