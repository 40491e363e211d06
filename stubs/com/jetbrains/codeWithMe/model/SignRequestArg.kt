// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): a sign request.
package com.jetbrains.codeWithMe.model

class SignRequestArg(
  val keyBlob: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo,
  val comment: String?,
)
