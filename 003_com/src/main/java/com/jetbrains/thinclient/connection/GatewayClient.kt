/*
 * Connects to the host of a join link and waits for whichever comes first: the session reaching
 * state X.b, or an uncaught failure in the connection's scope. ConnectionManager runs the
 * connection on a fresh lifetime and scope. On success the session goes to AppServices; on failure
 * the lifetime is terminated and the error becomes a result.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.I.X
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import com.jetbrains.thinclient.connection.model.ConnectParams
import com.jetbrains.thinclient.connection.model.ConnectResult
import com.jetbrains.thinclient.connection.model.ConnectionClosed
import com.jetbrains.thinclient.connection.model.ConnectionError
import com.jetbrains.thinclient.connection.model.ConnectionReady
import com.jetbrains.thinclient.connection.services.AppServices
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/** Connects the client to the host a link names and hands the session to [AppServices] once it is up. */
object GatewayClient {
  suspend fun connect(params: ConnectParams): ConnectResult {
    val settings = ConnectionSettings(params.url)
    val lifetime = LifetimeDefinition()
    val failure = CompletableDeferred<Throwable>()
    // The handler turns an uncaught failure of any job in this scope into the failure result, and
    // only the first one counts. SupervisorJob keeps one failed job from cancelling the others.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> failure.complete(e) })
    val session = ThinClientSession(settings.targetName(), ClientId(params.userName))
    ConnectionManager.run(ConnectionHost(lifetime, scope, session, SessionInfo(settings.safeJoinLink(), "gateway")), MutableStateFlow(settings))
    // Finishes once the session's state reaches X.b.
    val connected = scope.launch { session.state().nextValue { it == X.b } }
    return select {
      connected.onJoin {
        AppServices.getInstance().setSession(session)
        ConnectionReady
      }
      failure.onAwait { error ->
        connected.cancel()
        lifetime.terminate()
        // Only a lost host gives ConnectionError, which trackConnection answers by trying links
        // again. A failed socket connect reports a lost host. Any other failure gives
        // ConnectionClosed.
        if (error is ConnectionFailedException && error.code == ConnectionCode.HOST_LOST) ConnectionError(error.code, error.message)
        else ConnectionClosed(error.message)
      }
    }
  }
}
