// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): a refused sign request.
package com.jetbrains.codeWithMe.model

class FailureSignRequestResult : SignRequestResult()
