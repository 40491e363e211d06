// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): one identity,
// its key blob and comment as the agent protocol sends them.
package com.jetbrains.codeWithMe.model

data class SshAgentIdentity(val keyBlob: ByteArray, val comment: ByteArray)
