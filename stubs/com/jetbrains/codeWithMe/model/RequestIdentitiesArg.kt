// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): an identities request.
package com.jetbrains.codeWithMe.model

class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo)
