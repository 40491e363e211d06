/*
 * Converts a client's mouse or key event on a window into an AWT event and dispatches it to the
 * Swing component it targets. Mouse events go through toMouseEvent, which picks the target
 * component and maps the coordinates. Key events go to the current keyboard focus owner, or to the
 * window when nothing has focus. When the caller passes a pressed MouseEvent, the new mouse event
 * goes to that event's component instead of the component under the pointer.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import java.awt.AWTEvent
import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities

/** Turns a client's input event on a window into the AWT event and dispatches it to the component it is for. */
object UnattendedHostEventHelper {
  /**
   * Returns the event it dispatched, or null for any event that is neither mouse nor key, in which
   * case nothing is dispatched.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, pressedEvent: MouseEvent?): AWTEvent? {
    val awtEvent = when (event) {
      is LxMouseEvent -> toMouseEvent(event, window, pressedEvent)
      is LxKeyEvent -> {
        val target = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner ?: window
        KeyEvent(target, event.id, event.time, event.modifiers, event.keyCode, event.keyChar)
      }
      else -> null
    } ?: return null
    (awtEvent.source as Component).dispatchEvent(awtEvent)
    return awtEvent
  }

  private fun toMouseEvent(event: LxMouseEvent, window: Window, pressedEvent: MouseEvent?): MouseEvent {
    val root: Component = (window as? RootPaneContainer)?.contentPane ?: window
    // a drag goes to the component the button was pressed on
    val target = pressedEvent?.component ?: SwingUtilities.getDeepestComponentAt(root, event.x, event.y) ?: root
    // The client's coordinates are relative to the content pane, or to the window when it has
    // none, and are converted to the target's. For example, (100, 50) over a button placed at (80,
    // 40) in the pane becomes (20, 10).
    val point = SwingUtilities.convertPoint(root, event.x, event.y, target)
    val id = when (event.type) {
      LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
      LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
      LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
      LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
      LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
      LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
      LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
    }
    // The popup trigger flag is false for every event built here, while the click count and button
    // are taken from the client as they are.
    return MouseEvent(target, id, event.time, event.modifiers, point.x, point.y, event.clickCount, false, event.button)
  }
}
