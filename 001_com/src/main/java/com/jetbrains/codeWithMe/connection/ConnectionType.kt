package com.jetbrains.codeWithMe.connection

/** How a client reached the host. */
enum class ConnectionType {
  DirectTcp,
}
