package com.jetbrains.rd.platform.codeWithMe.connect

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.transport.api.CreatorException
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

internal val LOG = Logger.getInstance(CreatorRegistry::class.java)

/**
 * The side a session connects to: it makes a transport per attempt, or null when it has none this time.
 */
interface SessionHost {
  val name: String

  /** How many attempts are made before connecting gives up. */
  val maxAttempts: Int

  suspend fun createTransport(lifetime: com.jetbrains.rd.util.lifetime.LifetimeDefinition): TransportInfo?
}

/**
 * Connects [sessionName] to [host]: attempts run one after the other until one gives a transport that the
 * peer takes up, or [SessionHost.maxAttempts] have failed.
 */
internal suspend fun connect(lifetime: Lifetime, host: SessionHost, sessionName: String,
                             creatorRegistry: CreatorRegistry): CompletableFuture<TransportInfo> {
  val future = CompletableFuture<TransportInfo>()
  val counter = AtomicInteger(0)
  var attempt = 0
  while (!future.isDone && attempt < host.maxAttempts) {
    attempt++
    ConnectAttempt(host, lifetime.createNested(), sessionName, attempt, creatorRegistry, future, counter,
                   "$sessionName#$attempt").run()
  }
  return future
}

/**
 * Counts a failed attempt; once every attempt has failed the session's future fails.
 */
internal fun onCreatorFinished(counter: AtomicInteger,
                               creatorRegistry: CreatorRegistry,
                               future: CompletableFuture<TransportInfo>,
                               creatorToken: String,
                               attempt: Int,
                               sessionName: String,
                               host: SessionHost) {
  val failed = counter.incrementAndGet()
  LOG.info("$sessionName: attempt $attempt ($creatorToken) to ${host.name} failed, $failed of ${host.maxAttempts}; " +
           "${creatorRegistry.createdCount} transports asked for so far")
  if (failed >= host.maxAttempts) {
    future.completeExceptionally(CreatorException("$sessionName: no transport to ${host.name} after $failed attempts"))
  }
}
