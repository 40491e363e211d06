/*
 * Every live connection is kept in a shared list. The controller's connection is registered with
 * the host service when it is constructed. Each bound adapter gets a graphics adapter that draws
 * into the given panel model, and image removals go out through the removedImages signal.
 */
package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter
import java.util.concurrent.CopyOnWriteArrayList

/** A client session's window remoting while [lifetime] lives; the controller's connection gets the host's windows. */
class LuxHostConnection(val lifetime: Lifetime, val session: ClientAppSession, val isControllerConnection: Boolean) {
  companion object {
    /**
     * The list is copy-on-write, so controllerInstance can iterate it while connections are added
     * or removed on other threads.
     */
    val allInstances: MutableList<LuxHostConnection> = CopyOnWriteArrayList()

    /**
     * Returns the first controller connection in list order, or null when no controller connection
     * is live.
     */
    val controllerInstance: LuxHostConnection?
      get() = allInstances.firstOrNull { it.isControllerConnection }
  }

  /** Image ids the client is to drop from its cache. */
  val removedImages = Signal<List<Int>>()

  init {
    allInstances.addUnique(lifetime, this)
    if (isControllerConnection) LuxHostService.getInstance().attachConnection(this)
  }

  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter =
    LuxGraphicsAdapter(this, adapter.window, model)

  fun removeImages(items: List<Int>) {
    removedImages.fire(items)
  }

  override fun toString() = "LuxHostConnection(${session.clientId}, controller=$isControllerConnection)"
}
