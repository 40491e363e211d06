package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

/** The columns of a forwarded port's row in the host's port-forwarding tab. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS,
  TARGET_PORT_PREFIX_TEXT,
  TARGET_PORT_VALUE,
  ARROW_TEXT,
  COUNTERPART_PORT_PREFIX_TEXT,
  COUNTERPART_PORT_VALUE,
  NAME,
}
