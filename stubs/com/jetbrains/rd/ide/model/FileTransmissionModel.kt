// Stand-in for the generated protocol model of file transmission: sessions by request, settings, and the fetch call.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap

class FileTransmissionModel(override val protocol: IProtocol?) : IRdDynamic {
  val sessions = ViewableMap<FileTransmissionRequest, FileTransmissionSession>()
  val experimentalMode = OptProperty<Boolean>()
  val chunkSizeKB = OptProperty<Int>()
  val packetSizeKB = OptProperty<Int>()
  val ackSizeKB = OptProperty<Int>()
  val fetchFile = RdCall<String, FileTransmissionRequest?>()

  init {
    // a session put into the map is bound to the model's protocol before anyone views it
    sessions.view(Lifetime.Eternal) { _, _, session -> session.protocol = protocol }
  }
}
