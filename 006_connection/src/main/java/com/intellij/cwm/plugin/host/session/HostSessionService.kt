package com.intellij.cwm.plugin.host.session

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.session.HostSessionManager

/** The project's host side: its session manager. */
@Service(Service.Level.PROJECT)
class HostSessionService {
  val sessionManager = HostSessionManager()

  companion object {
    fun getInstance(project: Project): HostSessionService = project.getService(HostSessionService::class.java)
  }
}
