package com.jetbrains.rd.platform.codeWithMe.transport.api

import com.jetbrains.rd.platform.codeWithMe.enums.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.enums.ObservableProperty
import java.nio.channels.ByteChannel

/**
 * A connection to the other side: the bytes it carries and whether it is up.
 */
interface Connection {
  val name: String
  val connected: ObservableProperty
  val byteChannel: ByteChannel

  /** A log line for a change of [connected] from [previous] (null at first) to [current]. */
  fun stateChangeDescription(previous: ConnectionState?, current: ConnectionState): String =
    "$name: ${previous ?: "-"} -> $current"
}
