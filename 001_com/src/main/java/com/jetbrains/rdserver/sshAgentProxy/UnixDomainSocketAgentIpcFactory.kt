/*
 * Provides agent end points on Unix-domain sockets. generateKey makes a private temporary
 * directory and names a socket path inside it. create wraps that path, open binds a server channel
 * there, and accept yields a pair of streams per client. cleanup deletes the socket file and its
 * directory. close only stops the channel, so the file stays until cleanup runs.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ClosedChannelException
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.PosixFilePermissions

/** Agent end points on Unix-domain sockets: the key is the socket's path, in a directory only the user may enter. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String {
    // The rwx------ permissions are set when the directory is created, so only its owner can reach
    // the socket.
    val directory = Files.createTempDirectory("ssh-agent-", PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------")))
    return directory.resolve("agent.sock").toString()
  }

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)
}

private class UnixDomainSocketAgentIpc(override val key: String) : SshAgentIpc {
  private var channel: ServerSocketChannel? = null

  override val isOpen: Boolean get() = channel?.isOpen == true

  /**
   * No process details are known here, so both fields stay null.
   */
  override val requesterProcessInfo: SshRequesterProcessInfo = SshRequesterProcessInfo(null, null)

  override fun open() {
    channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX).apply { bind(UnixDomainSocketAddress.of(key)) }
  }

  override fun accept(): SshAgentIpc.Streams {
    val socket = (channel ?: throw ClosedChannelException()).accept()
    return object : SshAgentIpc.Streams {
      override val inputStream: InputStream = Channels.newInputStream(socket)
      override val outputStream: OutputStream = Channels.newOutputStream(socket)
      override fun close() = socket.close()
    }
  }

  override fun close() {
    channel?.close()
  }

  override fun cleanup() {
    val path = Path.of(key)
    Files.deleteIfExists(path)
    // Only a parent directory named like the ones generateKey makes is deleted; any other parent
    // stays.
    path.parent?.let { if (it.fileName.toString().startsWith("ssh-agent-")) Files.deleteIfExists(it) }
  }
}
