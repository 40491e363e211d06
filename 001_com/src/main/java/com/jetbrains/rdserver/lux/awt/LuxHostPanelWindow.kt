/*
 * Wraps one component in a JWindow packed to the component's preferred size, and gives it a panel
 * adapter whose model has a fresh id and is named by the component's class.
 */
package com.jetbrains.rdserver.lux.awt

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import java.awt.Component
import java.awt.Container
import java.awt.Window
import java.util.concurrent.atomic.AtomicLong
import javax.swing.JWindow

/**
 * Both host panel window kinds share this counter, so each new panel takes the next id, and the
 * atomic increment keeps ids distinct across threads.
 */
internal val hostPanelIds = AtomicLong()

/** A window that hosts one component shown on the client as a panel. */
class LuxHostPanelWindow(lifetime: Lifetime, owner: Window?, component: Component, parentContainer: Container?, layoutSource: LuxLayoutSource) :
  JWindow(owner), LuxWindowWithAdapter {
  override val adapter: LuxPanelAdapter

  init {
    contentPane.add(component)
    pack()
    adapter = LuxPanelAdapter(lifetime, LxPanel(hostPanelIds.incrementAndGet(), component.javaClass.name, layoutSource), this)
  }
}
