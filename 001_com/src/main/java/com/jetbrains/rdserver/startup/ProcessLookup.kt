/*
 * Finds the processes listening on a port by reading Linux's /proc. Rows of the TCP tables whose
 * local address ends in the port in hex and whose state is listen (0A) give socket inodes. Each
 * numeric /proc entry with an fd link pointing at one of those inodes is kept. Unreadable fd
 * directories or links are skipped.
 */
package com.jetbrains.rdserver.startup

import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.readSymbolicLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Ids of the processes holding a listening TCP socket on [port], read from /proc (Linux). */
suspend fun findProcessIdsByPort(port: Int): List<Long> = withContext(Dispatchers.IO) {
  // Ports are written as four uppercase hex digits, as /proc/net/tcp writes them, so 5990 becomes
  // :1766.
  val portHex = ":%04X".format(port)
  val inodes = listOf("/proc/net/tcp", "/proc/net/tcp6").map(Path::of).filter(Files::exists).flatMap { table ->
    Files.readAllLines(table).drop(1).map { it.trim().split(Regex("\\s+")) }
      .filter { it.size > 9 && it[1].endsWith(portHex) && it[3] == "0A" }
      .map { "socket:[" + it[9] + "]" }
  }.toSet()
  if (inodes.isEmpty()) return@withContext emptyList()
  Path.of("/proc").listDirectoryEntries().mapNotNull { it.fileName.toString().toLongOrNull()?.let { pid -> pid to it.resolve("fd") } }
    .filter { (_, fds) ->
      runCatching { fds.isDirectory() && fds.listDirectoryEntries().any { runCatching { it.readSymbolicLink().toString() in inodes }.getOrDefault(false) } }
        .getOrDefault(false)
    }
    .map { it.first }
}

/** The command line of process [processId], read from /proc (Linux). */
suspend fun findProcessCommandLine(processId: Long): String = withContext(Dispatchers.IO) {
  // Arguments are separated by NUL bytes: the trailing NULs are cut and the rest become spaces.
  String(Files.readAllBytes(Path.of("/proc", processId.toString(), "cmdline"))).trimEnd('\u0000').replace('\u0000', ' ')
}
