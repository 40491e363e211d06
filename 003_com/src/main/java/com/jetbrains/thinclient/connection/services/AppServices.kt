/*
 * Holds the one shared session, set when a connection is ready, and a shared connection state that
 * callers can wait on.
 */
package com.jetbrains.thinclient.connection.services

import com.jetbrains.rd.platform.codeWithMe.b.I.Z
import com.jetbrains.thinclient.connection.ThinClientSession
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** The client's application-wide connection state and its session with the host. */
class AppServices {
  private val session = CompletableDeferred<ThinClientSession>()

  fun getSession(): Deferred<ThinClientSession> = session

  /**
   * Only the first call sets the session; later calls leave it unchanged.
   */
  fun setSession(value: ThinClientSession) {
    session.complete(value)
  }

  class ConnectionState {
    val state = MutableStateFlow(Z.b)

    /**
     * Suspends until the flow holds expected, and returns at once if it already does.
     */
    suspend fun awaitState(expected: Z) {
      state.first { it == expected }
    }
  }

  companion object {
    val connectionState: ConnectionState = ConnectionState()

    private val instance = AppServices()

    fun getInstance(): AppServices = instance
  }
}
