/*
 * Suspends until the session action's state source yields a value, then returns that session
 * state.
 */
package com.jetbrains.rdserver.startup

import com.jetbrains.rd.platform.codeWithMe.session.actions.impl.SessionAction
import com.jetbrains.rd.platform.codeWithMe.session.state.impl.SessionState

private class SessionStateAwaiter(private val action: SessionAction) {
  suspend fun await(): SessionState {
    return action.stateSource().await()
  }
}
