package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.util.SystemInfoRt
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** Finds the folder holding ssh-agent and ssh-add (on Windows the msys build that comes with git). */
object MsysSshAgentBinariesLocator {
  fun getMsysSshAgentDirectory(): Path {
    val agent = if (SystemInfoRt.isWindows) "ssh-agent.exe" else "ssh-agent"
    return System.getenv("PATH").orEmpty().split(File.pathSeparator)
             .map { Path.of(it) }
             .firstOrNull { Files.isExecutable(it.resolve(agent)) }
           ?: throw IllegalStateException("$agent is not on the PATH")
  }
}
