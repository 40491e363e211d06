// Stand-in for the remote-protocol framework's generated diagnostics model (codeWithMe.model): a log archive offered
// for transmission, by name and transmission id.
package com.jetbrains.codeWithMe.model

data class LogFileData(val name: String, val uuid: String)
