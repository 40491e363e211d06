package com.jetbrains.rd.platform.codeWithMe.enums

/**
 * Where a connection stands: it starts [Connecting], may go [Connected] and back, and ends [Failed], in [Error]
 * or [Terminated].
 */
sealed class ConnectionState {
  object Connecting : ConnectionState()
  object Connected : ConnectionState()
  class Failed(val cause: Throwable) : ConnectionState()
  class Error(val message: String) : ConnectionState()
  object Terminated : ConnectionState()

  override fun toString(): String = when (this) {
    is Failed -> "Failed(${cause.message})"
    is Error -> "Error($message)"
    else -> javaClass.simpleName
  }
}
