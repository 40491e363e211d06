package com.jetbrains.rd.platform.codeWithMe.bytechannel

import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Sends frames and hands on the frames and errors that arrive once started.
 */
interface FrameSink {
  fun send(frame: Frame)

  fun adviseFrames(lifetime: Lifetime, handler: (Frame) -> Unit)

  fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  fun start()

  suspend fun receive(): Frame?
}
