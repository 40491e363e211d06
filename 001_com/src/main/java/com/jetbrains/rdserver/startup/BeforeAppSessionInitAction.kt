/*
 * Each call to run forwards the stored lifetime definition and app session to the listener's
 * beforeAppSessionInitialized callback.
 */
package com.jetbrains.rdserver.startup

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener

private class BeforeAppSessionInitAction(
  private val listener: RemoteClientSessionListener,
  private val lifetimeDefinition: LifetimeDefinition,
  private val appSession: RemoteAppSessionImpl,
) {
  fun run() {
    listener.beforeAppSessionInitialized(lifetimeDefinition, appSession)
  }
}
