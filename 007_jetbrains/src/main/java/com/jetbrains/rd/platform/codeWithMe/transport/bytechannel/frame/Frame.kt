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

  override fun toString(): String = "DataFrame(sequence=$sequence, confirmed=$confirmed, size=${bytes.size})"

  companion object {
    const val KIND: Byte = 1
  }
}
