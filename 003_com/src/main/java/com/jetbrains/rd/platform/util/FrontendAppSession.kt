package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.client.ClientAppSession

/** The data id under which a data context holds the client's session with the host. */
const val FRONTEND_APP_SESSION: String = "frontendAppSession"

/** The client's session with the host this context belongs to; null for the client's own (local) parts. */
fun DataContext.getFrontendAppSession(): ClientAppSession? = getData(FRONTEND_APP_SESSION) as? ClientAppSession
