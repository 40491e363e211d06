// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): the host's calls
// to the client's agent and the client's forwarding switch; one model per protocol.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property
import java.util.Collections
import java.util.WeakHashMap

class SshAgentProxyModel {
  val requestIdentities = RdCall<RequestIdentitiesArg, List<SshAgentIdentity>>()
  val signRequest = RdCall<SignRequestArg, SignRequestResult>()
  val enabled = Property(false)
}

private val models: MutableMap<IProtocol, SshAgentProxyModel> = Collections.synchronizedMap(WeakHashMap())

val IProtocol.sshAgentProxyModel: SshAgentProxyModel get() = models.getOrPut(this) { SshAgentProxyModel() }
