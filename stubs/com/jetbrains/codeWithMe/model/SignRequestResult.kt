// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): the answer to a sign request.
package com.jetbrains.codeWithMe.model

abstract class SignRequestResult
