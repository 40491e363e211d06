package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** How a port is forwarded: for every client, for one client in either direction, or exposed at a URL. */
sealed class PortConfiguration {
  /** A host port forwarded to every client. */
  class GlobalForwarding : PortConfiguration()

  /** A host port forwarded to one client. */
  class PerClientDirectForwarding(val clientId: String) : PortConfiguration()

  /** A client port forwarded to the host. */
  class PerClientReversedForwarding(val clientId: String) : PortConfiguration()

  /** A host port reachable at a public URL. */
  class UrlExposure(val exposedUrl: String) : PortConfiguration()
}

fun PortConfiguration.isGlobalForwardedPort(): Boolean = this is PortConfiguration.GlobalForwarding

fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = this is PortConfiguration.PerClientDirectForwarding

fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = this is PortConfiguration.PerClientReversedForwarding

fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.UrlExposure
