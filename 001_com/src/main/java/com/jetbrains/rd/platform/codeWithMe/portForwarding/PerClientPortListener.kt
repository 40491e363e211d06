/*
 * Callbacks about one client session's forwarded ports; the per-client manager calls portAdded and
 * portRemoved, each time passing its own session.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import javax.swing.Icon

/** Hears what happens to the ports forwarded for one client. */
interface PerClientPortListener {
  fun portAdded(session: ClientAppSession, port: ForwardedPort)

  fun portRemoved(session: ClientAppSession, port: ForwardedPort)

  /**
   * Presentation changes carry both the old and the new value, and either may be null.
   */
  fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?)

  fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?)

  fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?)

  fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?)

  fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?)

  fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String)

  /**
   * Reports the state of the port's server socket on the other side: not assigned, assigned to a
   * port, or failed with an optional reason.
   */
  fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState)
}
