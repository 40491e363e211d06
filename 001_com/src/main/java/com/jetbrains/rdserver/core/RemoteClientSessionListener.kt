package com.jetbrains.rdserver.core

import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Hears about remote client sessions as the host sets them up. */
interface RemoteClientSessionListener {
  /** The client's app session exists but is not initialized yet; [lifetime] ends with the session. */
  fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl)

  companion object {
    @JvmField
    val TOPIC: Topic<RemoteClientSessionListener> = Topic(RemoteClientSessionListener::class.java)
  }
}
