package com.jetbrains.thinclient.connection

/** How a connection to the host ended: the client's exit code, as the session controller shows it. */
enum class ConnectionCode(val code: Int) {
  SESSION_CLOSED(0),
  HOST_LOST(1),
  SESSION_END_CONFIRMED(2),
  FREE_SESSION_LIMIT_REACHED(3),
  GUEST_LIMIT_REACHED(4),
  OTHER_CONTROLLER_LAUNCHED(5),
  NO_RETRIES_LEFT(6),
  NOT_FOUND(7),
  CONNECTION_DECLINED(8),
  FREE_SESSION_ENDED(9),
  KICKED_BY_HOST(10),
  SESSION_END_BY_HOST(11),
  CWM_HOST_EXITING(12),
  INCOMPATIBLE_CLIENT(13),
  INTERNAL_ERROR(14);

  companion object {
    fun of(code: Int): ConnectionCode = entries.firstOrNull { it.code == code } ?: INTERNAL_ERROR
  }
}
