package com.jetbrains.rdserver.ui.converters

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.custom.NewItemSimplePopupPanelConverter
import java.awt.Component
import java.awt.Container
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JTextField

/** Converters of the Swing component types the client shows with controls of its own. */
private val converters: Map<Class<*>, RdConverter<*>> = mapOf(
  JComboBox::class.java to JComboBoxConverter<Any?>(),
  JTextField::class.java to JTextFieldConverter(),
  JList::class.java to JListConverter<Any?>(),
  NewItemSimplePopupPanel::class.java to NewItemSimplePopupPanelConverter(),
)

/**
 * The client's control for this component: the converter of its class or nearest superclass converts it; a label
 * shows its text, a button its text and click; a container holds its children's controls; any other component is an
 * empty control.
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
    is JButton -> button(text ?: "", lifetime) { doClick() }
    is Container -> verticalGrid { components.forEach { row { it.toBeModel(trackOptions, lifetime) } } }
    else -> BeControl()
  }.apply { enabled.set(isEnabled) }
}
