package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

/** Told when the user turns ssh-agent forwarding on or off. */
interface SshAgentForwardingSettingsListener {
  fun sshAgentForwardingChanged(isEnabled: Boolean)

  companion object {
    val TOPIC: Topic<SshAgentForwardingSettingsListener> = Topic(SshAgentForwardingSettingsListener::class.java)
  }
}
