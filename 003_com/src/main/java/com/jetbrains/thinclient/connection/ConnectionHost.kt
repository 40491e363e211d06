package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.I.X
import com.jetbrains.rd.platform.codeWithMe.I.b.I.Transport
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CoroutineScope

/** One host the client is connected to: its session, the scope of its jobs and its ping figures. */
class ConnectionHost(
  val lifetime: Lifetime,
  val coroutineScope: CoroutineScope,
  val session: ThinClientSession,
  val sessionInfo: SessionInfo,
  val pingTracker: PingTracker = PingTracker(),
)

class SessionInfo(val connectionTag: String, val sessionKind: String)

class PingTracker {
  val pingDirect = Property(0L)
  val pingUiThread = Property(0L)
}

/** The client's session with a host: the transport it runs on and its [X] state. */
class ThinClientSession(val name: String, private val clientId: ClientId) {
  private val state = Property(X.d)

  @Volatile
  var transport: Transport? = null
    private set

  fun logPrefix(): String = "[$name] "

  fun clientId(): ClientId = clientId

  fun state(): Property<X> = state

  /** Runs the session on [transport]. */
  fun I(transport: Transport) {
    this.transport = transport
    state.set(X.a)
  }

  /** The session is up. */
  fun I() {
    state.set(X.b)
  }
}

/** What the client tells the host about itself. */
class ClientEnvironment private constructor() {
  fun descriptor(): String = "${System.getProperty("os.name")}/${System.getProperty("java.version")}".replace(' ', '_')

  companion object {
    fun current(): ClientEnvironment = ClientEnvironment()
  }
}
