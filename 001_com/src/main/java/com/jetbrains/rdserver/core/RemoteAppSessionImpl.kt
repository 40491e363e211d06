package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ComponentManagerEx
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The application-level session of one remote client on the host, for as long as [lifetime] lives: the per-client
 * services the plug-in registers, and its project sessions.
 */
class RemoteAppSessionImpl(private val clientId: ClientId, private val lifetime: Lifetime = Lifetime.Eternal) :
  ComponentManager(), ComponentManagerEx, ClientAppSession {
  internal val projectSessionList = CopyOnWriteArrayList<ClientProjectSession>()

  init {
    ApplicationManager.getApplication().clientServices.forEach(::registerService)
  }

  override fun getServicesLifetime(): Lifetime = lifetime

  override fun getName(): String = clientId.value

  override fun getClientId(): ClientId = clientId

  override fun isOwner(): Boolean = false

  override fun isRemote(): Boolean = true

  override fun getProjectSessions(): List<ClientProjectSession> = projectSessionList
}
