package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** The client's ssh-agent forwarding settings (an application service). */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).sshAgentForwardingChanged(value)
    }

  var lastDialogAuthState: AuthDialogState? = null

  /** The access granted for the whole session, asked no more until the session ends. */
  var currentSessionParams: ConnectionParams? = null

  val connectionParams: ConnectionParams? get() = currentSessionParams

  companion object {
    fun getInstance(): SshAgentForwardingSettings = service()
  }
}
