/*
 * Answers the host's ssh-agent requests by passing them to a local agent through the jsch agent
 * proxy.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** The host's agent requests answered by a local agent reached through [proxy]. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * Ignores the request argument and returns every identity the proxy lists, with its key blob and
   * comment.
   */
  override fun requestIdentities(arg: RequestIdentitiesArg): List<SshAgentIdentity> =
    proxy.identities.map { SshAgentIdentity(it.blob, it.comment) }

  override fun sign(arg: SignRequestArg): SignRequestResult {
    // A null signature from the proxy is reported as a failed sign request rather than an
    // exception.
    val signature = proxy.sign(arg.keyBlob, arg.data) ?: return FailureSignRequestResult()
    return SuccessSignRequestResult(signature)
  }
}
