package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import java.util.Collections
import java.util.WeakHashMap
import javax.swing.JComponent

/** The host settings pages of one client session: the components handed over directly, per project. */
class ThinClientRemoteSettingsManager : Disposable {
  /**
   * The last [capacity] components handed to the settings dialog, newest first. A component in here is not disposed by
   * its page; the one pushed out gets its dispose callback.
   */
  class FixedSizeFifoDeque(private val capacity: Int) {
    private val entries = ArrayDeque<Pair<JComponent, () -> Unit>>()

    @Synchronized
    fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
      entries.removeAll { it.first === component }
      entries.addFirst(component to onEvicted)
      if (entries.size > capacity) entries.removeLast().second()
    }

    @Synchronized
    fun remove(component: JComponent) {
      entries.removeAll { it.first === component }
    }

    @Synchronized
    fun contains(component: JComponent): Boolean = entries.any { it.first === component }
  }

  private val caches = HashMap<Project?, FixedSizeFifoDeque>()

  @Synchronized
  fun getDirectTransferComponentsCache(project: Project?): FixedSizeFifoDeque = caches.getOrPut(project) { FixedSizeFifoDeque(CACHE_SIZE) }

  override fun dispose() {
    synchronized(this) { caches.clear() }
  }

  companion object {
    const val CACHE_SIZE: Int = 10

    private val managers = Collections.synchronizedMap(WeakHashMap<ClientAppSession, ThinClientRemoteSettingsManager>())

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = managers.getOrPut(session) { ThinClientRemoteSettingsManager() }
  }
}
