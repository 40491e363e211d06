/*
 * Each client app session gets one manager, created on first request and kept in a shared map.
 * Adding or removing a port updates the list and then tells every registered listener. A listener
 * stays registered until the lifetime it was added with ends.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The ports forwarded for one client session; listeners hear each port added and removed. */
class PerClientPortForwardingManager private constructor(private val session: ClientAppSession) {
  private val forwarded = CopyOnWriteArrayList<ForwardedPort>()
  private val listeners = CopyOnWriteArrayList<PerClientPortListener>()

  /**
   * Returns a copy, so callers cannot change the manager's list.
   */
  val ports: List<ForwardedPort> get() = forwarded.toList()

  fun addListener(lifetime: Lifetime, listener: PerClientPortListener) {
    listeners += listener
    lifetime.onTermination { listeners -= listener }
  }

  fun addPort(port: ForwardedPort) {
    forwarded += port
    listeners.forEach { it.portAdded(session, port) }
  }

  fun removePort(port: ForwardedPort) {
    // Listeners hear a removal only when the port was in the list, so removing a port twice
    // notifies them once.
    if (forwarded.remove(port)) listeners.forEach { it.portRemoved(session, port) }
  }

  companion object {
    private val managers = ConcurrentHashMap<ClientAppSession, PerClientPortForwardingManager>()

    fun getInstance(session: ClientAppSession): PerClientPortForwardingManager =
      managers.computeIfAbsent(session, ::PerClientPortForwardingManager)
  }
}
