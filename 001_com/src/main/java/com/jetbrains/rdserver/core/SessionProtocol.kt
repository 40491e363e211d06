package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager
import com.jetbrains.rd.framework.IProtocol

/** The protocol the client of this session is connected through (a session service). */
fun ClientAppSession.getProtocol(): IProtocol =
  (this as ComponentManager).getService(IProtocol::class.java) ?: error("no protocol for session $name")
