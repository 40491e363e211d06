package com.jetbrains.rdserver.ui.converters

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.custom.NewItemSimplePopupPanelConverter
import java.awt.Component
import javax.swing.JComboBox
import javax.swing.JLabel

/** Converters of the Swing component types the client shows with controls of its own. */
private val converters: Map<Class<*>, RdConverter<*>> = mapOf(
  JComboBox::class.java to JComboBoxConverter<Any?>(),
  NewItemSimplePopupPanel::class.java to NewItemSimplePopupPanelConverter(),
)

/**
 * The client's control for this component: the converter of its class or nearest superclass converts it; a label
 * shows its text; any other component an empty control.
 */
@Suppress("UNCHECKED_CAST")
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  var type: Class<*>? = javaClass
  while (type != null) {
    converters[type]?.let { return (it as RdConverter<Component>).convert(this, trackOptions, lifetime) }
    type = type.superclass
  }
  return when (this) {
    is JLabel -> BeLabel().apply { text.set(this@toBeModel.text ?: "") }
    else -> BeControl()
  }.apply { enabled.set(isEnabled) }
}
