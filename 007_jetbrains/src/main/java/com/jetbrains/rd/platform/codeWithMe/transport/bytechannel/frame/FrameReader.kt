/*
 * Turns the wire form made by each frame's `readFrameOf` back into a frame, reading the kind byte
 * and then that kind's fields.
 */
package com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame

import java.nio.ByteBuffer

object FrameReader {
  /**
   * Reads one frame from its wire form; throws [IllegalStateException] on an unknown kind.
   */
  fun read(buffer: ByteBuffer): Frame {
    return when (val kind = buffer.get()) {
      DataFrame.KIND -> {
        val sequence = buffer.int
        val confirmed = buffer.int
        // A data frame takes every remaining byte as payload, so the buffer must end with the
        // frame.
        DataFrame(sequence, confirmed, ByteArray(buffer.remaining()).also { buffer.get(it) })
      }
      HeartbeatFrame.KIND -> HeartbeatFrame()
      SyncRequestFrame.KIND -> SyncRequestFrame(buffer.int)
      SyncResponseFrame.KIND -> SyncResponseFrame(buffer.int)
      ConnectedFrame.KIND -> ConnectedFrame(buffer.get() != 0.toByte())
      else -> throw IllegalStateException("Unknown frame kind: $kind")
    }
  }
}
