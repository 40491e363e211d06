package com.jetbrains.rd.platform.codeWithMe.client.state

import com.jetbrains.rd.platform.codeWithMe.connection.ErrorReason

/** What the connection reports to the session controller. */
sealed interface ClientState

/** The host refused the client for [reason]. */
data class ErrorState(val reason: ErrorReason) : ClientState

/** The session ended with [exitCode]; [message] tells the user why. */
data class ConnectionResult(val exitCode: Int, val message: String?) : ClientState
