/*
 * Provides agent end points on Windows named pipes. open only marks the end point open. Each
 * accept creates a new pipe instance, blocks until a client connects, and wraps the handle in
 * streams that read and write through Kernel32. close clears the flag, then connects once itself
 * so that a blocked accept returns. The volatile isOpen flag is the state shared between the
 * accepting and closing threads.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.sun.jna.platform.win32.Kernel32
import com.sun.jna.platform.win32.WinBase
import com.sun.jna.platform.win32.WinError
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.ptr.IntByReference
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.ClosedChannelException
import java.util.UUID

/** Agent end points on Windows named pipes: the key is the pipe's name. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  /**
   * WaitNamedPipe returns true when an instance is free. A semaphore timeout means the pipe exists
   * but every instance is busy, so both cases count as existing.
   */
  override fun exists(key: String): Boolean =
    Kernel32.INSTANCE.WaitNamedPipe(key, 1) || Kernel32.INSTANCE.GetLastError() == WinError.ERROR_SEM_TIMEOUT

  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-" + UUID.randomUUID()

  override fun create(key: String): SshAgentIpc = WindowsNamedPipeSshAgentIpc(key)
}

private class WindowsNamedPipeSshAgentIpc(override val key: String) : SshAgentIpc {
  @Volatile
  override var isOpen: Boolean = false
    private set

  override val requesterProcessInfo: SshRequesterProcessInfo = SshRequesterProcessInfo(null, null)

  override fun open() {
    isOpen = true
  }

  override fun accept(): SshAgentIpc.Streams {
    if (!isOpen) throw ClosedChannelException()
    val kernel = Kernel32.INSTANCE
    val pipe = kernel.CreateNamedPipe(key, WinBase.PIPE_ACCESS_DUPLEX, WinBase.PIPE_TYPE_BYTE or WinBase.PIPE_READMODE_BYTE or WinBase.PIPE_WAIT,
                                      WinBase.PIPE_UNLIMITED_INSTANCES, 4096, 4096, 0, null)
    if (pipe == WinBase.INVALID_HANDLE_VALUE) throw IOException("CreateNamedPipe failed: " + kernel.GetLastError())
    // ERROR_PIPE_CONNECTED means a client connected between creating the pipe and this call, which
    // counts as success.
    if (!kernel.ConnectNamedPipe(pipe, null) && kernel.GetLastError() != WinError.ERROR_PIPE_CONNECTED) {
      kernel.CloseHandle(pipe)
      throw IOException("ConnectNamedPipe failed: " + kernel.GetLastError())
    }
    // The flag is checked again because close wakes this call by connecting to the pipe itself;
    // that wake-up connection is dropped here.
    if (!isOpen) {
      kernel.CloseHandle(pipe)
      throw ClosedChannelException()
    }
    return PipeStreams(pipe)
  }

  override fun close() {
    if (!isOpen) return
    isOpen = false
    // wakes an accept() waiting for a client
    val client = Kernel32.INSTANCE.CreateFile(key, WinNT.GENERIC_READ, 0, null, WinNT.OPEN_EXISTING, 0, null)
    if (client != WinBase.INVALID_HANDLE_VALUE) Kernel32.INSTANCE.CloseHandle(client)
  }

  override fun cleanup() {}
}

private class PipeStreams(private val pipe: WinNT.HANDLE) : SshAgentIpc.Streams {
  override val inputStream: InputStream = object : InputStream() {
    override fun read(): Int {
      val one = ByteArray(1)
      // Masking keeps the byte in 0..255, so a 0xFF byte is not mistaken for -1, the end-of-stream
      // value.
      return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
      if (len == 0) return 0
      val buffer = ByteArray(len)
      val read = IntByReference()
      // A failed read, or one that reads zero bytes, is reported as end of stream.
      if (!Kernel32.INSTANCE.ReadFile(pipe, buffer, len, read, null) || read.value == 0) return -1
      System.arraycopy(buffer, 0, b, off, read.value)
      return read.value
    }
  }

  override val outputStream: OutputStream = object : OutputStream() {
    override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

    override fun write(b: ByteArray, off: Int, len: Int) {
      val written = IntByReference()
      if (!Kernel32.INSTANCE.WriteFile(pipe, b.copyOfRange(off, off + len), len, written, null)) {
        throw IOException("WriteFile failed: " + Kernel32.INSTANCE.GetLastError())
      }
    }
  }

  override fun close() {
    // Flushing before disconnecting lets the client read the data still in the pipe.
    Kernel32.INSTANCE.FlushFileBuffers(pipe)
    Kernel32.INSTANCE.DisconnectNamedPipe(pipe)
    Kernel32.INSTANCE.CloseHandle(pipe)
  }
}
