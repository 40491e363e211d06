// Stand-in for the protocol framework's lifetimes (rd): a scope whose termination actions run once, last added first.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()

  @Volatile
  var isTerminated: Boolean = false
    private set

  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  fun onTermination(closeable: AutoCloseable) = onTermination { closeable.close() }

  fun onTerminationIfAlive(action: () -> Unit): Boolean = synchronized(actions) {
    if (isTerminated) false else actions.add(action)
  }

  /** Runs [opening] now and [terminationAction] when this lifetime ends, if it is alive; false otherwise. */
  fun bracketIfAlive(opening: () -> Unit, terminationAction: () -> Unit): Boolean {
    if (isTerminated) return false
    opening()
    return onTerminationIfAlive(terminationAction).also { if (!it) terminationAction() }
  }

  /** A coroutine scope cancelled when this lifetime ends. */
  val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob()).also { scope -> onTermination { scope.cancel() } } }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  internal fun terminateAll() {
    val toRun = synchronized(actions) {
      if (isTerminated) return
      isTerminated = true
      actions.toList().also { actions.clear() }
    }
    toRun.asReversed().forEach { runCatching(it) }
  }

  companion object {
    val Eternal: Lifetime = Lifetime()
  }
}

class LifetimeDefinition() : Lifetime() {
  /** A definition that also ends when [parent] ends. */
  constructor(parent: Lifetime) : this() {
    parent.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate() = terminateAll()
}

val Lifetime.isAlive: Boolean get() = !isTerminated
val Lifetime.isNotAlive: Boolean get() = isTerminated
