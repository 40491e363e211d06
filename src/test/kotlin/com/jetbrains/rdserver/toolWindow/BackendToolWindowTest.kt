/*
 * Exercises the backend tool window manager, which keeps a separate tool window for each client
 * project session, driven by that client's BeToolWindow model. The project gets the manager
 * registered as its ToolWindowManager service. Each test registers windows through it with a
 * counting factory and a lifetime. The first test follows one window through creation, show,
 * activate and hide, checking that the model state mirrors each step and that content is built
 * once. The second checks that two clients' windows with the same id stay independent and that
 * unavailability hides a window.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class BackendToolWindowTest {
  private val project = Project("tool windows").apply {
    // Registering the implementation class under the interface name makes
    // ToolWindowManager.getInstance return it, which the cast on the next line relies on.
    registerService(ToolWindowManager::class.java.name, BackendServerToolWindowManager::class.java.name)
  }
  private val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

  private class Factory(private val available: Boolean = true) : ToolWindowFactory {
    var contentsCreated = 0
    /**
     * Completed by manage, so a test can await the moment the manager hands the window to its
     * factory.
     */
    val managed = CompletableDeferred<ToolWindow>()

    override fun shouldBeAvailable(project: Project) = available

    override suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {
      managed.complete(toolWindow)
    }

    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
      // Counting calls lets a test check that content is built only once, however often the window
      // is shown.
      contentsCreated++
      toolWindow.contentManager.addContent(object : Content {
        override fun getDisplayName() = "Problems"
        override fun getComponent() = JLabel("no problems")
      })
    }
  }

  /**
   * The label text becomes the window's stripe title, as the first test asserts.
   */
  private fun model() = BeToolWindow(BeLabel().apply { text.set("Problems view") }, BeToolWindowPosition.Bottom)

  private fun session(client: String) = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId(client)))

  @Test
  fun `a client's tool window is made by its factory, shown, activated and hidden through the client's model`() = runBlocking {
    val factory = Factory()
    val model = model()
    val lifetime = LifetimeDefinition()
    val toolWindow = manager.registerToolWindow(session("client-1"), "Problems", model, factory, lifetime)

    // manage is a suspend call, so the test waits on it with a five-second bound rather than
    // assuming it ran before registerToolWindow returned.
    assertSame(toolWindow, withTimeout(5000) { factory.managed.await() })
    assertFalse(toolWindow.isVisible)
    assertEquals("Problems view", toolWindow.stripeTitle)

    toolWindow.show(null)
    // show writes Shown into the client's model state. The title "Problems" comes from the
    // content's display name, not from the stripe label.
    assertEquals(BeToolWindowState.Shown, model.state.valueOrNull)
    assertEquals("Problems", toolWindow.title)
    toolWindow.activate(null, true, false)
    assertTrue(toolWindow.isActive)
    toolWindow.hide(null)
    assertEquals(BeToolWindowState.Hidden, model.state.valueOrNull)
    assertEquals(1, factory.contentsCreated)

    // Ending the lifetime passed to registerToolWindow disposes the window.
    lifetime.terminate()
    assertTrue(toolWindow.isDisposed)
  }

  @Test
  fun `each client has its own tool windows, and one unavailable is hidden`() {
    val first = model()
    val second = model()
    val firstWindow = manager.registerToolWindow(session("client-1"), "Problems", first, Factory(), LifetimeDefinition())
    val secondWindow = manager.registerToolWindow(session("client-2"), "Problems", second, Factory(available = false), LifetimeDefinition())

    firstWindow.activate(null, true, false)
    assertTrue(firstWindow.isActive)
    assertFalse(secondWindow.isActive)
    // A factory whose shouldBeAvailable returns false leaves its window unavailable and its model
    // Hidden from the start.
    assertEquals(BeToolWindowState.Hidden, second.state.valueOrNull)
    assertFalse(secondWindow.isAvailable)

    // made unavailable by code working for its client
    ClientId.withClientId(ClientId("client-1")) { firstWindow.setAvailable(false) }
    // setAvailable(false), run under client-1's id, sets that client's model back to Hidden.
    assertEquals(BeToolWindowState.Hidden, first.state.valueOrNull)
    // remove disposes only this client's window; the other client's window with the same id stays
    // alive.
    firstWindow.remove()
    assertTrue(firstWindow.isDisposed)
    assertFalse(secondWindow.isDisposed)
  }
}
