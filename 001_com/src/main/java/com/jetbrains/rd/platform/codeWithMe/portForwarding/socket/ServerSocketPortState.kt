package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

/** Whether the server socket of a forwarded port is open on the other side yet. */
sealed class ServerSocketPortState {
  object NotAssigned : ServerSocketPortState()

  data class Assigned(val port: Int) : ServerSocketPortState()

  data class FailedToAssign(val reason: String?) : ServerSocketPortState()
}
