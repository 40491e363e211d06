// Stand-in for the generated protocol model of one connection through a forwarded port: traffic and shutdowns
// both ways, each signal delivered as if over the wire.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.impl.RdSignal

class RdConnection(val connectionId: Int, val clientInitiatedPortNumber: Int) : IRdDynamic {
  override var protocol: IProtocol? = null

  val ready = RdSignal<Unit>(this)
  val toDestinationSocket = RdSignal<DebugTrafficInfo>(this)
  val toServerSocket = RdSignal<DebugTrafficInfo>(this)
  val destinationSocketInputShutdown = RdSignal<Unit>(this)
  val destinationSocketOutputShutdown = RdSignal<Unit>(this)
  val acceptedConnectionSocketInputShutdown = RdSignal<Unit>(this)
  val acceptedConnectionSocketOutputShutdown = RdSignal<Unit>(this)
}
