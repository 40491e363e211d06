package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** Why a port cannot be forwarded. */
sealed class PortForwardingResult {
  data class PortOutOfValidRange(val portNumber: Int, val validRange: IntRange) : PortForwardingResult()

  data class PortAlreadyForwarded(val portNumber: Int) : PortForwardingResult()

  /** Forwarding the port would lead back to itself through a port forwarded the other way. */
  data class CyclicForwardingError(val portNumber: Int) : PortForwardingResult()
}
