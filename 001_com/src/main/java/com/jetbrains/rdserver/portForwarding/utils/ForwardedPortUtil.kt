package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort

object ForwardedPortUtil {
  /** A port the IDE forwards for its own use, not one the user forwarded. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.isInternal
}
