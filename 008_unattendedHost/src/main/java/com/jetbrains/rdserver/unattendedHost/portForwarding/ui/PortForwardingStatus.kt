/*
 * A closed set of three forwarding states: success, pending (with a default icon and a message
 * that differs when no port is given), and an error with an optional reason.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import javax.swing.Icon

/** Where forwarding a port stands. */
sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon = AllIcons.General.BalloonInformation

    fun getMessage(port: ForwardedPort?): String = if (port == null) "Not forwarded" else "Forwarding port ${port.targetPortNumber}"
  }

  data class Error(val reason: String?) : PortForwardingStatus()
}
