/*
 * A remote client's session: its name and client id both come from the given client id, it is
 * never the owner, and it is always remote.
 */
package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ComponentManagerEx
import java.util.concurrent.CopyOnWriteArrayList

/** The application-level session of one remote client on the host: its services and its project sessions. */
class RemoteAppSessionImpl(private val clientId: ClientId) : ComponentManager(), ComponentManagerEx, ClientAppSession {
  /**
   * Internal, so only this module can change it; getProjectSessions hands out this same list, not
   * a copy.
   */
  internal val projectSessionList = CopyOnWriteArrayList<ClientProjectSession>()

  override fun getName(): String = clientId.value

  override fun getClientId(): ClientId = clientId

  override fun isOwner(): Boolean = false

  override fun isRemote(): Boolean = true

  override fun getProjectSessions(): List<ClientProjectSession> = projectSessionList
}
