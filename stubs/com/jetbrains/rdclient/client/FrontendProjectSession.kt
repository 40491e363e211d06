// Stand-in for the IDE's client side (rdclient.client): the client's session in a project and its protocol.
package com.jetbrains.rdclient.client

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import java.util.Collections
import java.util.WeakHashMap

class FrontendProjectSession(val project: Project) {
  val protocol: IProtocol = IProtocol()
}

val FrontendProjectSession.protocolModel: IProtocol get() = protocol

private val projectSessions: MutableMap<Project, FrontendProjectSession> = Collections.synchronizedMap(WeakHashMap())

val Project.frontendProjectSession: FrontendProjectSession get() = projectSessions.getOrPut(this) { FrontendProjectSession(this) }
