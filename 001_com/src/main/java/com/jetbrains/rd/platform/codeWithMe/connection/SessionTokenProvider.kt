package com.jetbrains.rd.platform.codeWithMe.connection

/** Gives the token of the session a connection belongs to, or null when there is none. */
fun interface SessionTokenProvider {
  fun getSessionToken(): String?
}
