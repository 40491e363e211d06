package com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming

import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A client that reached the host, not yet set up: [open] makes its connection for a lifetime nested in the given one. */
class IncomingConnection<T>(
  val name: String,
  val connectionType: TransportType,
  private val createConnection: (Lifetime, LifetimeDefinition) -> T,
) {
  fun open(lifetime: Lifetime): T {
    val definition = lifetime.createNested()
    return createConnection(definition.lifetime, definition)
  }
}
