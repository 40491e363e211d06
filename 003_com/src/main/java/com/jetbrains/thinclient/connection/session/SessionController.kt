package com.jetbrains.thinclient.connection.session

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.client.state.ClientState
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Turns the states a connection reports into what the user sees, and ends the session with its exit code. */
abstract class SessionController(protected val scope: CoroutineScope) {
  /** The code the session ended with. */
  val exitCode = CompletableDeferred<Int>()

  abstract fun getSessionPrefix(): String

  abstract suspend fun handleState(state: ClientState)

  abstract suspend fun exitWithCode(exitCode: Int, message: String?)

  /** A state reported by the connection, handled in the controller's scope. */
  fun report(state: ClientState): Job = scope.launch { processState(state) }

  protected suspend fun processState(state: ClientState) {
    LOG.info(getSessionPrefix() + " state: " + state)
    handleState(state)
  }

  protected fun toConnectionCode(exitCode: Int): ConnectionCode = ConnectionCode.of(exitCode)

  protected fun disconnect(exitCode: Int) {
    this.exitCode.complete(exitCode)
  }

  private companion object {
    val LOG: Logger = Logger.getInstance(SessionController::class.java)
  }
}
