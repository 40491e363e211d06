package com.jetbrains.rd.platform.codeWithMe.portForwarding

enum class PortDirectionType {
  /** From the host to a client (global and per-client direct ports). */
  DIRECT,

  /** From a client to the host. */
  REVERSED,
}
