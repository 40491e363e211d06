/*
 * Listens for creation of the default project and hands that project to
 * SessionBootstrap.onDefaultProjectCreated, together with the app session and lifetime given at
 * construction.
 */
package com.jetbrains.rdserver.startup

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.DefaultProjectListener
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl

class DefaultProjectOpenListener(
  private val appSession: RemoteAppSessionImpl,
  private val lifetime: LifetimeDefinition,
) : DefaultProjectListener {
  override fun defaultProjectImplCreated(defaultProject: Project) {
    SessionBootstrap.onDefaultProjectCreated(appSession, lifetime, defaultProject)
  }
}
