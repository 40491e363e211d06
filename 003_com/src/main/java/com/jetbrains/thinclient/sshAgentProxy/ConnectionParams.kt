package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize

/** Which agent answers the host's requests: the user's own agent or an isolated one holding a single key. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** How long a granted access lasts. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }

/** The agent to forward to; for [ForwardingType.SpecifiedKey], the key file chosen or found. */
data class ConnectionParams(
  val forwardingType: ForwardingType = ForwardingType.LocalAgent,
  val filePath: String? = null,
  val autodetectedKeyPath: String? = null,
) {
  val resolvedKeyPath: String get() = filePath.nullize(true) ?: autodetectedKeyPath.orEmpty()
}
