package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

/** The Swing panel a host lux panel is shown in; its adapter paints it. */
open class LuxFrontendPanel(val luxId: Long) : JPanel(null) {
  /** Told of each signal exchanged with the host about this panel. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)

    fun signalSent(name: String, value: Any?)
  }

  var adapter: LuxFrontendPanelAdapter? = null
    private set

  /** Shows the host panel [model] here for [lifetime]. */
  fun bind(lifetime: Lifetime, model: LxPanel): LuxFrontendPanelAdapter =
    LuxFrontendPanelAdapter(lifetime, this, model).also { created ->
      adapter = created
      lifetime.onTermination { if (adapter === created) adapter = null }
    }

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    adapter?.paintComponent(g)
  }
}
