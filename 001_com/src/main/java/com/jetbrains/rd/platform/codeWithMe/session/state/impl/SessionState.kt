package com.jetbrains.rd.platform.codeWithMe.session.state.impl

/** The state a client session is in after a session action. */
interface SessionState
