/*
 * Checks how a host window is remoted to a controlling client. connect opens a LuxHostConnection
 * on connected for one session, passed true as in the controller case. Anything luxified or bound
 * lives on shown. After each test, shown is ended on the EDT first, and only then is the
 * connection ended. Swing work that has a result runs through onEdt. The tests cover moving a
 * component into a host window and back, which components the BE control binder accepts, and how
 * drawing and mouse events travel between the window and the client.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter
import com.jetbrains.rdserver.unattendedHost.UnattendedHostEventHelper
import java.awt.Color
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JWindow
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeFalse
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.awt.GraphicsEnvironment
import javax.swing.JComboBox
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.SwingUtilities

/** Needs a display (Xvfb in .ci/run): AWT windows cannot be made in a headless JVM. */
class LuxWindowRemotingTest {
  /**
   * connected owns the host connection and shown owns whatever a test luxifies or binds; ending
   * shown undoes that work.
   */
  private val connected = LifetimeDefinition()
  private val shown = LifetimeDefinition()
  private val session = RemoteAppSessionImpl(ClientId("lux-window-controller"))

  @BeforeEach
  fun connect() {
    // Skips the test rather than failing it when no display is available, before any service is
    // registered.
    assumeFalse(GraphicsEnvironment.isHeadless())
    ApplicationManager.getApplication().registerService(LuxHostService::class.java.name, LuxHostService::class.java.name)
    LuxHostConnection(connected, session, true)
  }

  @AfterEach
  fun disconnect() {
    // Ending shown moves components back and disposes windows, which is Swing work, so it runs on
    // the EDT and before the connection goes away.
    SwingUtilities.invokeAndWait { shown.terminate() }
    connected.terminate()
  }

  /**
   * Runs action on the EDT, waits for it and returns its result; the cast is unchecked because
   * result starts as null.
   */
  private fun <T> onEdt(action: () -> T): T {
    var result: T? = null
    SwingUtilities.invokeAndWait { result = action() }
    @Suppress("UNCHECKED_CAST")
    return result as T
  }

  @Test
  fun `a luxified component is hosted in a window bound to the controller and put back when its lifetime ends`() {
    val parent = JPanel()
    val component = JPanel()
    parent.add(component)
    val adapter = onEdt { LuxHostService.getInstance().luxifyComponent(shown, component, useDialogHost = false) }

    assertTrue(adapter.isBound)
    assertSame(session, adapter.session)
    assertTrue(SwingUtilities.isDescendingFrom(component, adapter.window))
    // Luxifying moves the component out of its parent and into the adapter's window.
    assertFalse(component.parent === parent)
    assertSame(adapter, LuxHostService.getInstance().getAdapterByWindow(adapter.window))

    SwingUtilities.invokeAndWait { shown.terminate() }
    // Once shown ends, the component is back in parent as its only child, and the window can no
    // longer be displayed.
    assertSame(parent, component.parent)
    assertEquals(1, parent.componentCount)
    assertFalse(adapter.window.isDisplayable)
  }

  @Test
  fun `the binder takes marked components and plain editors as client controls, not forbidden, diff or scrolled editors`() {
    val combo = JComboBox(arrayOf("a", "b"))
    // Marking the combo is what makes the binder accept it; the plain JPanel below is not marked
    // and is refused.
    RemoteTransferUIManager.setWellBeControlizable(combo)
    val editor = EditorImpl(null)
    val adapter = onEdt { LuxHostService.getInstance().luxifyComponent(shown, JPanel().apply { add(editor.component) }, useDialogHost = false) }
    val binder = LuxBackendLocalBeControlBinder()

    assertEquals(ACCEPT_SKIP_SUBTREE, binder.accept(combo, adapter))
    assertEquals(DO_NOT_ACCEPT, binder.accept(JPanel(), adapter))
    // A plain editor's content component is accepted without any marking, and its subtree is
    // skipped.
    assertEquals(ACCEPT_SKIP_SUBTREE, binder.accept(editor.contentComponent, adapter))

    val info = onEdt { binder.bind(shown, editor.contentComponent, adapter)!! }
    // For an editor, the host component is its scroll pane, not the content component, and the
    // editor stops painting while it is bound.
    assertSame(editor.scrollPane, info.hostComponent)
    assertTrue(editor.isPaintingSuppressed)
    assertTrue((binder.bind(shown, combo, adapter)!!.localComponent as LxLocalBeControl).control is BeComboBox)

    // Each of these three editors is rejected for its own reason: an outer JScrollPane, the DIFF
    // kind, or an explicit forbid.
    val scrolled = EditorImpl(null).also { JScrollPane(it.component) }
    val diff = EditorImpl(null).apply { editorKind = EditorKind.DIFF }
    val forbidden = EditorImpl(null).also { RemoteTransferUIManager.forbidBeControlizationInLux(it) }
    for (rejected in listOf(scrolled, diff, forbidden)) {
      assertEquals(DO_NOT_ACCEPT, binder.accept(rejected.contentComponent, adapter))
    }
    SwingUtilities.invokeAndWait { shown.terminate() }
    // Ending shown lifts the painting suppression again.
    assertFalse(editor.isPaintingSuppressed)
  }

  @Test
  fun `a bound window's drawing reaches its panel as a frame and a client's mouse events reach the component under them`() {
    val model = LxPanel(1, "test-panel")
    val target = JPanel()
    val seen = ArrayList<Pair<Int, Any>>()
    target.addMouseListener(object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) { seen.add(e.id to e.component) }
    })
    target.addMouseMotionListener(object : MouseAdapter() {
      override fun mouseDragged(e: MouseEvent) { seen.add(e.id to e.component) }
    })
    // A null layout keeps target at fixed bounds 0,0 10x8 inside a 20x16 window, so point 3,4 lies
    // in target and point 15,12 lies outside it.
    val window = onEdt { JWindow().apply { contentPane.layout = null; target.setBounds(0, 0, 10, 8); contentPane.add(target); setSize(20, 16); isVisible = true } }
    val graphics = LuxGraphicsAdapter(LuxHostConnection.controllerInstance!!, window, model)
    // One fillRect counts as one collected operation. flush turns it into a frame of 20*16 = 320
    // pixels and clears the collected list.
    graphics.createGraphics().apply { color = Color.RED; fillRect(0, 0, 20, 16) }
    assertEquals(1, graphics.drawOperationsCollected())
    graphics.flush()
    val frame = model.graphics.frame.valueOrNull!!
    assertEquals(20 * 16, frame.pixels.size)
    assertEquals(Color.RED.rgb, frame.pixels[0])
    assertEquals(0, graphics.drawOperationsCollected())

    val pressed = onEdt { UnattendedHostEventHelper.convertAndDispatchLxEvent(session, LxMouseEvent(LxMouseEventType.Pressed, 3, 4, 1), window, null) }
    // The drag at 15,12 lies outside target, yet it still reaches target because the press is
    // passed along as the previous event.
    onEdt { UnattendedHostEventHelper.convertAndDispatchLxEvent(session, LxMouseEvent(LxMouseEventType.Dragged, 15, 12, 1), window, pressed as MouseEvent) }
    assertEquals(listOf(MouseEvent.MOUSE_PRESSED to target, MouseEvent.MOUSE_DRAGGED to target), seen)
    SwingUtilities.invokeAndWait { window.dispose() }
  }
}
