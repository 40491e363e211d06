package com.jetbrains.rd.platform.codeWithMe.connect

import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Makes transports of one type; throws [com.jetbrains.rd.platform.codeWithMe.transport.api.CreatorException] when it can't.
 */
interface TransportCreator {
  val name: String
  val transportType: TransportType

  suspend fun create(lifetime: Lifetime): TransportInfo
}
