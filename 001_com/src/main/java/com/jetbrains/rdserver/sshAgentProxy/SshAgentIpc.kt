package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** A local end point (Unix socket or named pipe) that ssh tools reach the agent through. */
interface SshAgentIpc : Closeable {
  /** Where the end point is: the socket path or the pipe name. */
  val key: String

  val isOpen: Boolean

  /** The process behind the connection accepted last, as far as the end point knows it. */
  val requesterProcessInfo: SshRequesterProcessInfo

  @Throws(IOException::class)
  fun open()

  /** Waits for the next client; throws a ClosedChannelException once the end point is closed. */
  @Throws(IOException::class)
  fun accept(): Streams

  /** Removes what the end point left behind (the socket file). */
  fun cleanup()

  interface Streams : Closeable {
    val inputStream: InputStream
    val outputStream: OutputStream
  }
}
