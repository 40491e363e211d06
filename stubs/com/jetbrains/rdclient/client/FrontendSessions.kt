// Stand-in for the IDE's client side (rdclient.client): the client's sessions with hosts (registered by the test or host).
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import java.util.concurrent.CopyOnWriteArrayList

val frontendSessions = CopyOnWriteArrayList<ClientAppSession>()

fun Application.getFrontendSessions(): List<ClientAppSession> = frontendSessions
