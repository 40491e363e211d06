package com.jetbrains.rdserver.lux.adapter

import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.SwingUtilities

/** Tells [listener] the focus owner while it is inside [window], null when the focus leaves it. */
internal fun kfmListener(keyboardFocusManager: KeyboardFocusManager, window: Window, listener: Consumer<Component?>) =
  PropertyChangeListener { event ->
    if (event.propertyName != "focusOwner") return@PropertyChangeListener
    val owner = keyboardFocusManager.focusOwner
    listener.accept(owner?.takeIf { SwingUtilities.isDescendingFrom(it, window) })
  }

/** The component where the adapter's window takes text input: the focused one, once layout is done. */
internal fun inputLocationListener(adapter: LuxComponentAdapter) = Consumer<Component?> { component ->
  adapter.runOrQueueAfterLayout { adapter.inputComponent = component }
}
