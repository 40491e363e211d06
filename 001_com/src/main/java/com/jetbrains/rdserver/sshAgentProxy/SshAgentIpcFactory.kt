/*
 * Creates the platform's agent end points and names each one by a string key.
 */
package com.jetbrains.rdserver.sshAgentProxy

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean

  fun generateKey(): String

  fun create(key: String): SshAgentIpc
}
