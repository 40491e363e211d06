package com.jetbrains.thinclient.connection.errors

import com.jetbrains.thinclient.connection.ConnectionCode

/** The connection to the host failed; [code] is what the client exits with. */
class ConnectionFailedException(message: String, val code: ConnectionCode = ConnectionCode.INTERNAL_ERROR) : Exception(message)

/** The user cancelled the connection. */
class CancelledException : Exception()

/** An error whose message is shown to the user as it is. */
class PresentableException(message: String) : Exception(message)

/** The client's file is not on the server: not retried. */
class DownloadFailedException : Exception()

/** Every try to reach [targetName] failed. */
class DownloadRetryException(val targetName: String, val attempts: Int) : Exception("$targetName: $attempts attempts failed")

/** A failure that is logged by its message alone. */
open class ReportItem(message: String) : Exception(message)
