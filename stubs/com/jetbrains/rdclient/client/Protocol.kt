// Stand-in for the IDE platform's client side (rdclient.client): the protocol of a client session.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import java.util.Collections
import java.util.WeakHashMap

private val protocols: MutableMap<ClientAppSession, IProtocol> = Collections.synchronizedMap(WeakHashMap())

val ClientAppSession.protocol: IProtocol get() = protocols.getOrPut(this) { IProtocol() }
