// Stand-in for the generated protocol model of a forwarded port: its number, state and open connections.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap

class RdForwardedPort(val portNumber: Int) {
  val rdPortState = OptProperty<RdPortState>()
  val connections = ViewableMap<Int, RdConnection>()
}
