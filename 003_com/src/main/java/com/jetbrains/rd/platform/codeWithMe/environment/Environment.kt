package com.jetbrains.rd.platform.codeWithMe.environment

import com.intellij.openapi.client.ClientAppSession

/** The client's view of where it runs: the session to the host, once one is up. */
class Environment {
  @Volatile
  private var currentSession: ClientAppSession? = null

  fun getCurrentSession(): ClientAppSession? = currentSession

  fun setCurrentSession(session: ClientAppSession?) {
    currentSession = session
  }

  companion object {
    private val instance = Environment()

    fun getInstance(): Environment = instance
  }
}
