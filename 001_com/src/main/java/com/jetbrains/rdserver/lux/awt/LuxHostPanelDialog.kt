/*
 * Wraps one component in an undecorated dialog, sized by pack to the component's preferred size,
 * and gives it a panel adapter whose model is named by the component's class.
 */
package com.jetbrains.rdserver.lux.awt

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import java.awt.Component
import java.awt.Container
import java.awt.Window
import javax.swing.JDialog

/** An undecorated dialog that hosts one component shown on the client as a panel. */
class LuxHostPanelDialog(lifetime: Lifetime, owner: Window?, component: Component, parentContainer: Container?, layoutSource: LuxLayoutSource) :
  JDialog(owner), LuxWindowWithAdapter {
  override val adapter: LuxPanelAdapter

  init {
    isUndecorated = true
    contentPane.add(component)
    pack()
    // Ids come from the counter shared with LuxHostPanelWindow, and the first one is 1 because
    // incrementAndGet adds before returning.
    adapter = LuxPanelAdapter(lifetime, LxPanel(hostPanelIds.incrementAndGet(), component.javaClass.name, layoutSource), this)
  }
}
