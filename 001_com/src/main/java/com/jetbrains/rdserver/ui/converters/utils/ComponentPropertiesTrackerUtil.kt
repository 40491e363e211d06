package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Sends changes of a component's properties to its client control while a lifetime lives. */
object ComponentPropertiesTrackerUtil {
  /** The control follows the component's enabled state. */
  fun JComponent.trackComponentDefaultProperties(trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { control.enabled.set(isEnabled) }
    lifetime.bracketIfAlive({ addPropertyChangeListener("enabled", listener) }, { removePropertyChangeListener("enabled", listener) })
  }

  /** [onChange] gets the component's client property [name] now and on every change. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime,
                                  onChange: (Any?) -> Unit) {
    onChange(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { onChange(it.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
