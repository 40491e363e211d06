// Stand-in for the protocol framework's protocol accessor (rd).
package com.jetbrains.rd.framework

val IRdDynamic.protocolOrThrow: IProtocol
  get() = protocol ?: throw IllegalStateException("Not bound to a protocol: $this")
