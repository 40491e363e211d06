package com.jetbrains.rdserver.portForwarding.utils

/** What the operating system tells about running processes. */
object ProcessInfoUtil {
  class ProcessInfo(val processId: Long, val commandLine: String?)

  fun interface ProcessInfoProvider {
    /** The process with id [processId]; its command line is null when it is gone or hidden. */
    fun get(processId: Int): ProcessInfo
  }

  /** The provider of this OS: the JDK's process handles work alike on every OS the IDE runs on. */
  fun getForCurrentOs(): ProcessInfoProvider = ProcessInfoProvider { processId ->
    ProcessInfo(processId.toLong(), ProcessHandle.of(processId.toLong()).flatMap { it.info().commandLine() }.orElse(null))
  }
}
