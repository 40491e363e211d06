package com.jetbrains.thinclient.connection.services

import com.jetbrains.rd.platform.codeWithMe.b.I.Z
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** The client's application-wide connection state. */
class AppServices {
  class ConnectionState {
    val state = MutableStateFlow(Z.b)

    suspend fun awaitState(expected: Z) {
      state.first { it == expected }
    }
  }

  companion object {
    val connectionState: ConnectionState = ConnectionState()
  }
}
