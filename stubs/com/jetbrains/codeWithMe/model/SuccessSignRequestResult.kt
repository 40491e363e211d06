// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): a signature.
package com.jetbrains.codeWithMe.model

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()
