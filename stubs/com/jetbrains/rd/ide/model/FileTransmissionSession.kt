// Stand-in for the generated protocol model of one file transmission: chunks one way, acknowledgements the other, each
// delivered as if over the wire.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.framework.impl.RdSignal

class FileTransmissionSession : IRdDynamic {
  val chunk = RdSignal<FileTransmissionChunk>(this)
  val ack = RdSignal<Unit>(this)
  val ackLength = OptProperty<Long>()

  override var protocol: IProtocol? = null
}
