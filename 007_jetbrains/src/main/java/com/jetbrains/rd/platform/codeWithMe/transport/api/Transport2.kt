package com.jetbrains.rd.platform.codeWithMe.transport.api

import com.jetbrains.rd.platform.codeWithMe.bytechannel.SocketFrameChannel
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.Frame
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.Channel
import java.nio.channels.ByteChannel

/**
 * Frames over one byte channel: sent at once, received in the order they came.
 */
class Transport2(lifetime: Lifetime, override val name: String, private val byteChannel: ByteChannel) : ChannelEndpoint {
  val frameChannel = SocketFrameChannel(lifetime, name, byteChannel)
  private val incoming = Channel<Frame>(Channel.UNLIMITED)

  init {
    frameChannel.adviseFrames(lifetime) { incoming.trySend(it) }
    frameChannel.adviseErrors(lifetime) { incoming.close(it) }
    lifetime.onTermination {
      incoming.close()
      byteChannel.close()
    }
    frameChannel.start()
  }

  fun send(frame: Frame) = frameChannel.send(frame)

  /** The next frame that came; throws once the transport is closed. */
  suspend fun receive(): Frame = incoming.receive()

  /** Whether the transport still carries bytes. */
  fun pendingBytes(): Boolean = byteChannel.isOpen
}
