/*
 * Tests how a guest session controller turns reported client states into an exit code or an error.
 * Reports run on a supervisor scope whose handler records failures, so an exception from one
 * report is collected instead of cancelling the scope, and each report is awaited with a
 * ten-second limit.
 */
package com.intellij.cwm.frontend.session

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.platform.codeWithMe.client.state.ClientState
import com.jetbrains.rd.platform.codeWithMe.client.state.ConnectionResult
import com.jetbrains.rd.platform.codeWithMe.client.state.ErrorState
import com.jetbrains.rd.platform.codeWithMe.connection.ErrorReason
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GuestSessionControllerTest {
  private val failures = ArrayList<Throwable>()
  /**
   * Runs before the controller field below is initialized, since Kotlin initializes in declaration
   * order, so a current session exists when the controller is built.
   */
  init {
    ClientSessionsUtil.setCurrentSession(object : ClientAppSession {})
  }
  private val controller = GuestSessionController(CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> failures += e }))

  private fun report(state: ClientState) = runBlocking { withTimeout(10.seconds) { controller.report(state).join() } }

  @Test
  fun `a host that declines the guest ends the session with the declined code`() {
    report(ErrorState(ErrorReason.UserDeclined))

    assertEquals(ConnectionCode.CONNECTION_DECLINED.code, controller.exitCode.getCompleted())
  }

  @Test
  fun `a lost host keeps the session, a kick ends it, an unknown refusal is an error`() {
    // HOST_LOST leaves the exit code open, so the session goes on.
    report(ConnectionResult(ConnectionCode.HOST_LOST.code, null))
    assertFalse(controller.exitCode.isCompleted)

    // An unknown reason fails the report with an IllegalStateException rather than setting a code;
    // the later kick still completes the code, so the controller keeps working.
    report(ErrorState(ErrorReason.Unknown))
    assertTrue(failures.single() is IllegalStateException)

    report(ConnectionResult(ConnectionCode.KICKED_BY_HOST.code, "bye"))
    assertEquals(ConnectionCode.KICKED_BY_HOST.code, controller.exitCode.getCompleted())
  }
}
