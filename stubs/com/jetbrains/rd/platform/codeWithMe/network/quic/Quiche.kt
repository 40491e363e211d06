// Stand-in for the native QUIC library binding: no QUIC library is had here, so QUIC is never available.
package com.jetbrains.rd.platform.codeWithMe.network.quic

object Quiche {
  val isAvailable: Boolean get() = false
}
