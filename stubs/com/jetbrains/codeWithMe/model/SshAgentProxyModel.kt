// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): the host's calls
// to the client's agent and the client's forwarding switch.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class SshAgentProxyModel {
  val requestIdentities = RdCall<RequestIdentitiesArg, List<SshAgentIdentity>>()
  val signRequest = RdCall<SignRequestArg, SignRequestResult>()
  val enabled = Property(false)
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel get() = getOrCreateExtension(SshAgentProxyModel::class.java) { SshAgentProxyModel() }
