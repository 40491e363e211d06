package com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame

import java.nio.ByteBuffer

/**
 * A unit of the byte-channel protocol. Its wire form is a kind byte followed by the kind's fields.
 */
sealed class Frame {
  /**
   * The frame's wire form, positioned at its start.
   */
  abstract fun readFrameOf(): ByteBuffer
}

/**
 * Payload bytes, numbered for replay, with the number of the last frame the sender has received.
 */
class DataFrame(val sequence: Int, val confirmed: Int, val bytes: ByteArray) : Frame() {
  override fun readFrameOf(): ByteBuffer {
    val buffer = ByteBuffer.allocate(1 + 4 + 4 + bytes.size)
    buffer.put(KIND).putInt(sequence).putInt(confirmed).put(bytes)
    return buffer.flip()
  }

  fun sequence(): Int = sequence

  fun confirmed(): Int = confirmed

  fun size(): Int = bytes.size

  override fun toString(): String = "DataFrame(sequence=$sequence, confirmed=$confirmed, size=${bytes.size})"

  companion object {
    const val KIND: Byte = 1
  }
}

/**
 * Tells the peer that this side is still there; carries nothing.
 */
class HeartbeatFrame : Frame() {
  override fun readFrameOf(): ByteBuffer = ByteBuffer.allocate(1).put(KIND).flip()

  override fun toString(): String = "HeartbeatFrame"

  companion object {
    const val KIND: Byte = 2
  }
}

/**
 * A control frame that the receiving side answers or acts on itself rather than passing on as data.
 */
sealed class InboundFrame : Frame()

/**
 * A control frame carrying the number of the last data frame its sender confirmed.
 */
sealed class ConfirmationFrame(val confirmed: Int, private val kind: Byte) : InboundFrame() {
  fun confirmed(): Int = confirmed

  override fun readFrameOf(): ByteBuffer = ByteBuffer.allocate(5).put(kind).putInt(confirmed).flip()

  override fun toString(): String = "${javaClass.simpleName}(confirmed=$confirmed)"
}

/**
 * Asks the peer which data frame it confirmed last, giving the last one this side confirmed.
 */
class SyncRequestFrame(confirmed: Int) : ConfirmationFrame(confirmed, KIND) {
  companion object {
    const val KIND: Byte = 3

    fun create(confirmed: Int): SyncRequestFrame = SyncRequestFrame(confirmed)
  }
}

/**
 * Answers a [SyncRequestFrame] with the last data frame this side confirmed.
 */
class SyncResponseFrame(confirmed: Int) : ConfirmationFrame(confirmed, KIND) {
  companion object {
    const val KIND: Byte = 4
  }
}

/**
 * The peer's first word on a new transport: whether it takes the transport up.
 */
class ConnectedFrame(val isAlive: Boolean) : InboundFrame() {
  override fun readFrameOf(): ByteBuffer = ByteBuffer.allocate(2).put(KIND).put(if (isAlive) 1 else 0).flip()

  override fun toString(): String = "ConnectedFrame(isAlive=$isAlive)"

  companion object {
    const val KIND: Byte = 5
  }
}
