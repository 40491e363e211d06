/*
 * Tests the toolbar label for an unattended host. The label shows the host name and a status taken
 * from the action's presentation, and it follows changes to that status. It drops the host name
 * when told not to show it, and it runs its action on a left click only. The test action records
 * the place of each event it gets. All Swing work runs on the event dispatch thread.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.Color
import java.awt.event.MouseEvent
import javax.swing.JLabel
import javax.swing.SwingUtilities
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HostLabelDropdownTest {
  private val performed = ArrayList<String?>()
  private val action = object : AnAction() {
    override fun actionPerformed(e: AnActionEvent) {
      performed += e.place
    }
  }

  private fun HostLabelDropdown.press(button: Int) {
    // Sends the enter, press and release sequence that a real click produces, each at (1, 1) with
    // a click count of 1.
    for (id in listOf(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED)) {
      dispatchEvent(MouseEvent(this, id, 0L, 0, 1, 1, 1, false, button))
    }
  }

  @Test
  fun `host label shows the host and its status, follows status changes and opens the menu on a left click`() = SwingUtilities.invokeAndWait {
    val presentation = Presentation().apply {
      text = "build-host"
      putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate("online", Color.GREEN))
    }
    val dropdown = HostLabelDropdown(action, "MainToolbar", presentation)
    fun labels() = dropdown.components.filterIsInstance<JLabel>().map { it.text }

    // Three labels in order: one with no text, then the status, then the host name.
    assertEquals(listOf(null, "online", "build-host"), labels())
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate("offline", Color.RED))
    // Putting a new status property on the presentation is enough to update the status label.
    assertEquals("offline", labels()[1])
    dropdown.updateShowState(false)
    // Hiding drops the host name label and keeps the status label.
    assertEquals(listOf(null, "offline"), labels())

    // The right click (BUTTON3) must not run the action; only the left click does, and it passes
    // the toolbar place.
    dropdown.press(MouseEvent.BUTTON3)
    dropdown.press(MouseEvent.BUTTON1)
    assertEquals(listOf("MainToolbar"), performed)
  }
}
