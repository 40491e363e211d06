package com.jetbrains.rdserver.lux.services

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.lux.adapter.LuxDialogAdapter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.awt.Frame
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.swing.JDialog
import javax.swing.SwingUtilities

class LuxHostServiceTest {
  @Test
  fun `images evicted from the host's cache are dropped on the controller's client while it is connected`() {
    ApplicationManager.getApplication().registerService(LuxHostService::class.java.name, LuxHostService::class.java.name)
    val service = LuxHostService.getInstance()
    val connected = LifetimeDefinition()
    val controller = LuxHostConnection(connected, RemoteAppSessionImpl(ClientId("lux-controller")), true)
    val guest = LuxHostConnection(connected, RemoteAppSessionImpl(ClientId("lux-guest")), false)
    val dropped = LinkedBlockingQueue<Pair<String, List<Int>>>()
    val listening = LifetimeDefinition()
    controller.removedImages.advise(listening) { dropped.add("controller" to it) }
    guest.removedImages.advise(listening) { dropped.add("guest" to it) }

    service.imageCache.removeItems(listOf(3, 5))
    assertEquals("controller" to listOf(3, 5), dropped.poll(5, TimeUnit.SECONDS))

    connected.terminate()
    assertNull(LuxHostConnection.controllerInstance)
    service.imageCache.removeItems(listOf(7))
    SwingUtilities.invokeAndWait {}
    SwingUtilities.invokeAndWait {}
    assertEquals(emptyList<Pair<String, List<Int>>>(), dropped.toList())
    assertNull(service.wrapWindowToLxRef(null))
    listening.terminate()
  }

  @Test
  fun `the current modal window is the one opened from within the other`() {
    ApplicationManager.getApplication().registerService(LuxHostService::class.java.name, LuxHostService::class.java.name)
    val open = LifetimeDefinition()
    val outer = JDialog(null as Frame?, true)
    LuxDialogAdapter(open, LxPanel(1L, "outer"), outer)
    val inner = LuxDialogAdapter(open, LxPanel(2L, "inner"), JDialog(outer, true))
    assertSame(inner, LuxHostService.getInstance().getCurrentModalWindow())
    open.terminate()
  }
}
