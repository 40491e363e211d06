package com.jetbrains.rdserver.startup

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** Sets up a remote client's sessions as the host's projects come. */
object SessionBootstrap {
  /** Gives the client a session in the default project, for as long as [lifetime] lives. */
  fun onDefaultProjectCreated(appSession: RemoteAppSessionImpl, lifetime: LifetimeDefinition, defaultProject: Project) {
    val projectSession = RemoteProjectSessionImpl(defaultProject, appSession)
    lifetime.bracketIfAlive({
      appSession.projectSessionList += projectSession
      ClientSessionsManager.register(projectSession)
    }, {
      ClientSessionsManager.unregister(projectSession)
      appSession.projectSessionList -= projectSession
    })
  }
}
