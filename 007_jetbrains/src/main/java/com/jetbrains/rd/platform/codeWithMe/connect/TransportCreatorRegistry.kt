package com.jetbrains.rd.platform.codeWithMe.connect

import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * The transport creators of a session, all tried at once when a transport is wanted.
 */
interface TransportCreatorRegistry {
  fun getCreators(): List<TransportCreator>

  fun register(creator: TransportCreator)

  fun registerAll(newCreators: List<TransportCreator>)

  fun getCreatorsFor(type: TransportType): List<TransportCreator>

  suspend fun createTransport(callLifetime: Lifetime): TransportInfo
}
