package com.jetbrains.rdserver.startup

/** The port the connection server listens on. */
sealed class ServerPort

/** The first port from [startPort] on that is free. */
data class FirstAvailableServerPort(val startPort: Int) : ServerPort()

data class FixedServerPort(val port: Int) : ServerPort()

object ServerPorts {
  val DEFAULT: ServerPort = FirstAvailableServerPort(5990)
}
