package com.jetbrains.rd.platform.codeWithMe.session.actions.impl

import com.jetbrains.rd.platform.codeWithMe.session.state.impl.SessionState
import kotlinx.coroutines.Deferred

/** An action on a client session: the state it leaves the session in, once it has run. */
interface SessionAction {
  fun stateSource(): Deferred<SessionState>
}
