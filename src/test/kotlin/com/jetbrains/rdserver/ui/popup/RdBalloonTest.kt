package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeBalloonSettings
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionPointContext
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Point
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

class RdBalloonTest {
  private val session = RemoteAppSessionImpl(ClientId("client-3")).apply {
    registerService(BackendPopupModelHost::class.java.name, BackendPopupModelHost::class.java.name)
  }
  private val balloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
  private val shown = LinkedHashMap<Int, BeBalloon>()
  private val closedWith = ArrayList<Boolean>()

  init {
    balloons.view(LifetimeDefinition()) { _, id, balloon -> shown[id] = balloon }
  }

  private fun balloon(content: JPanel = JPanel().apply { add(JLabel("Build finished")) }) =
    RdBalloon(session, RdBalloonSettings(content).apply { setTitle("Build") }).apply {
      addListener(object : JBPopupListener {
        override fun onClosed(event: LightweightWindowEvent) {
          closedWith.add(event.isOk)
        }
      })
    }

  @Test
  fun `a balloon is shown in the client's model where it points, and the client's hide closes it`() {
    val told = ArrayList<Balloon>()
    ApplicationManager.getApplication().messageBus.connect().subscribe(BalloonListener.TOPIC, BalloonListener { told.add(it) })
    val balloon = balloon()

    balloon.show(RelativePoint(JPanel(), Point(10, 20)), Balloon.Position.above)
    val (id, model) = shown.entries.single()
    assertEquals(BeBalloonSettings("Build"), model.settings)
    assertEquals(BePopupPositionPointContext(10, 20, BePopupPosition.Above), model.context.valueOrNull)
    assertEquals(listOf<Balloon>(balloon), told)
    assertFalse(balloon.wasFadedOut())

    model.hideWithResult.fire(true)
    assertEquals(null, balloons[id])
    assertEquals(listOf(true), closedWith)
    assertTrue(balloon.isDisposed)
    assertTrue(balloon.wasFadedOut())
  }

  @Test
  fun `a balloon the client removes is closed, and notification balloons or second shows add none`() {
    val balloon = balloon()
    balloon.show(RelativePoint(JPanel(), Point(0, 0)), Balloon.Position.below)
    balloon.show(RelativePoint(JPanel(), Point(0, 0)), Balloon.Position.below)
    val id = shown.keys.single()

    balloons.remove(id)
    assertEquals(listOf(false), closedWith)
    assertTrue(balloon.isDisposed)

    val content = JPanel().apply { putClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG, true) }
    val notification = balloon(content)
    notification.show(RelativePoint(JPanel(), Point(0, 0)), Balloon.Position.below)
    assertEquals(1, shown.size)
    assertFalse(notification.wasFadedIn())
  }

  @Test
  fun `a balloon's panel reaches the client with its label and button, and the client's click clicks the button`() {
    var clicks = 0
    val content = JPanel().apply {
      add(JLabel("Build finished"))
      add(JButton("Rerun").apply { addActionListener { clicks++ } })
    }
    balloon(content).show(RelativePoint(JPanel(), Point(0, 0)), Balloon.Position.below)

    val (label, button) = (shown.values.single().control.control as BeGrid).elements
    assertEquals("Build finished", (label as BeLabel).text.value)
    (button as BeButton).action()
    assertEquals("Rerun" to 1, button.text to clicks)
  }
}
