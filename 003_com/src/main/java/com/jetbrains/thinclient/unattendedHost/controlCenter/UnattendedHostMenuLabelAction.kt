package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.util.Key

/** The host menu label of the client's toolbar; its presentation carries the host's status under [STATUS_KEY]. */
class UnattendedHostMenuLabelAction {
  companion object {
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
