package com.jetbrains.rd.platform.codeWithMe.connection.transport.security

import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rdserver.connection.auth.HostSessionValidator

/** What one side of a secured transport brings: its role, how it judges the peer's session, and the certificate it shows. */
class TransportSecurity(
  val isServer: Boolean,
  val sessionValidator: HostSessionValidator,
  val certificate: () -> HostCertificate?,
)
