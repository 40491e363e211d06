// Stand-in for the remote-protocol framework's generated ssh-agent model (codeWithMe.model): the process asking the agent.
package com.jetbrains.codeWithMe.model

data class SshRequesterProcessInfo(val processId: Long?, val commandLine: String?)
