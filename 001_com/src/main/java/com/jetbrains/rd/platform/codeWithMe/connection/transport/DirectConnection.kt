package com.jetbrains.rd.platform.codeWithMe.connection.transport

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.transport.handshake.HandshakeParameters
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.Channels

/** A connection over a plain socket; [handshake] decides whether it goes on. */
class DirectConnection(
  val lifetime: Lifetime,
  private val definition: LifetimeDefinition,
  val name: String,
  private val parameters: HandshakeParameters,
  val isServer: Boolean,
  val transport: SocketChannelTransport,
) {
  /** The client's id, once its handshake is accepted. */
  var clientId: ClientId? = null
    private set

  /**
   * The server side reads the client's hello (its session token, its id and its descriptor) and answers whether it
   * is accepted, followed by the host settings when it is; a refused connection ends.
   */
  fun handshake(): Boolean {
    val input = DataInputStream(Channels.newInputStream(transport.socketChannel))
    val output = DataOutputStream(Channels.newOutputStream(transport.socketChannel))
    val token = input.readUTF()
    val id = input.readUTF()
    input.readUTF()
    val accepted = parameters.sessionValidator.isAccepted(token.ifEmpty { null })
    output.writeBoolean(accepted)
    if (accepted) {
      clientId = ClientId(id)
      val settings = parameters.hostSettings()
      output.writeInt(settings.size)
      settings.forEach { (key, value) -> output.writeUTF(key); output.writeUTF(value) }
    }
    output.flush()
    if (!accepted) definition.terminate()
    return accepted
  }

  /** Waits until the peer closes the connection, then ends it. */
  fun awaitClose() {
    val buffer = ByteBuffer.allocate(1024)
    try {
      while (transport.socketChannel.read(buffer.clear()) >= 0) Unit
    }
    catch (_: IOException) {
    }
    definition.terminate()
  }
}
