package com.jetbrains.rdserver.connection.auth

/** Judges the session token a client brings: any session when [acceptAnySession], else those the host accepts. */
class HostSessionValidator(private val acceptAnySession: Boolean, private val isSessionAccepted: (String) -> Boolean) {
  fun isAccepted(sessionToken: String?): Boolean = acceptAnySession || (sessionToken != null && isSessionAccepted(sessionToken))
}
