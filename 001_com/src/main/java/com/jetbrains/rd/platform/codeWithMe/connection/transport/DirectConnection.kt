package com.jetbrains.rd.platform.codeWithMe.connection.transport

import com.jetbrains.rd.platform.codeWithMe.connection.transport.handshake.HandshakeParameters
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.DataInputStream
import java.io.DataOutputStream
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
  /**
   * The server side reads the client's session token and answers whether it is accepted, followed by the host
   * settings when it is; a refused connection ends.
   */
  fun handshake(): Boolean {
    val input = DataInputStream(Channels.newInputStream(transport.socketChannel))
    val output = DataOutputStream(Channels.newOutputStream(transport.socketChannel))
    val accepted = parameters.sessionValidator.isAccepted(input.readUTF().ifEmpty { null })
    output.writeBoolean(accepted)
    if (accepted) {
      val settings = parameters.hostSettings()
      output.writeInt(settings.size)
      settings.forEach { (key, value) -> output.writeUTF(key); output.writeUTF(value) }
    }
    output.flush()
    if (!accepted) definition.terminate()
    return accepted
  }
}
