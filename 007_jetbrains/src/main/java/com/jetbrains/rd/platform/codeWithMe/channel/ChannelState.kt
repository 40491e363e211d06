/*
 * Channel states are singletons except Failed and Closed, which carry a cause, or an exit code and
 * message.
 */
package com.jetbrains.rd.platform.codeWithMe.channel

/**
 * The states a [StateChannel] passes through; [Closed] is final.
 */
sealed class ChannelState {
  object Idle : ChannelState()
  object Connecting : ChannelState()
  object Active : ChannelState()
  object Paused : ChannelState()
  object Closing : ChannelState()
  class Failed(val cause: Throwable? = null) : ChannelState()
  class Closed(val exitCode: Int = 0, val message: String? = null) : ChannelState()

  /**
   * Prints only the simple class name, so Closed(1, "x") shows as Closed.
   */
  override fun toString(): String = javaClass.simpleName
}
