// Stand-in for the IDE platform's ssh service: the connector to the user's ssh-agent (the socket SSH_AUTH_SOCK
// names, or agentSocket when set) with that socket's path, or null when there is none.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.util.function.Supplier

class SshConnectionService {
  @Volatile
  var agentSocket: String? = System.getenv("SSH_AUTH_SOCK")

  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier {
    agentSocket?.let { socket -> SSHAgentConnector(JNAUSocketFactory(), socket) to socket }
  }

  companion object {
    private val instance = SshConnectionService()

    fun getInstance(): SshConnectionService = instance
  }
}
