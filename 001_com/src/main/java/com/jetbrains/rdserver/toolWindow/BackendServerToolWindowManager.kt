package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

// The project's tool window manager on the host: each remote client has its own tool windows, found through the
// current client id, whose state is the client's tool window model.
class BackendServerToolWindowManager(project: Project) : ToolWindowManagerImpl(project) {
  private class Registered(val toolWindow: BackendToolWindow, val model: BeToolWindow)

  private val toolWindows = ConcurrentHashMap<ClientId, MutableMap<String, Registered>>()

  private fun clientToolWindows(clientId: ClientId = ClientId.currentOrNull ?: ClientId.localId) =
    toolWindows.computeIfAbsent(clientId) { ConcurrentHashMap() }

  /** Gives the client of [session] the tool window [id] shown by [model], until [lifetime] ends. */
  fun registerToolWindow(session: ClientProjectSession, id: String, model: BeToolWindow,
                         factory: ToolWindowFactory?, lifetime: Lifetime): BackendToolWindow {
    val toolWindow = BackendToolWindow(id, session, model, factory, lifetime)
    clientToolWindows(session.clientId)[id] = Registered(toolWindow, model)
    lifetime.onTermination { ClientId.withClientId(session.clientId) { unregisterToolWindow(id) } }
    toolWindow.init()
    return toolWindow
  }

  override fun isActiveToolWindow(id: String): Boolean =
    clientToolWindows()[id]?.model?.state?.valueOrNull == BeToolWindowState.Active

  override fun showToolWindow(id: String) {
    val registered = clientToolWindows()[id] ?: return
    registered.toolWindow.createContentIfNeeded()
    if (registered.model.state.valueOrNull != BeToolWindowState.Active) registered.model.state.set(BeToolWindowState.Shown)
  }

  override fun hideToolWindow(id: String, moveFocus: Boolean) {
    clientToolWindows()[id]?.model?.state?.set(BeToolWindowState.Hidden)
  }

  override fun unregisterToolWindow(id: String) {
    val registered = clientToolWindows().remove(id) ?: return
    Disposer.dispose(registered.toolWindow.disposable)
  }

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val registered = clientToolWindows()[id] ?: return
    registered.toolWindow.createContentIfNeeded()
    registered.model.state.set(BeToolWindowState.Active)
    runnable?.run()
  }

  /** The host's own tool window of this id, if it has one. */
  fun getHostToolWindow(id: String): ToolWindow? = getToolWindow(id)
}
