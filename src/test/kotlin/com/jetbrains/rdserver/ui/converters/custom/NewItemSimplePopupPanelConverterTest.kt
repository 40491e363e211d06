package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.util.Consumer
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JList
import javax.swing.JScrollPane
import javax.swing.JTextField
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NewItemSimplePopupPanelConverterTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun stop() = lifetime.terminate()

  @Test
  fun `a new-item popup becomes a text box and a grid, whose Up and Down move the selection, Enter and a double-click apply it`() {
    val name = JTextField()
    val templates = JList(arrayOf("Class", "Interface", "Enum")).apply { selectedIndex = 0 }
    val applied = ArrayList<String>()
    val popup = NewItemSimplePopupPanel().apply {
      add(name)
      add(JScrollPane(templates))
      applyAction = Consumer { applied.add("${name.text}:${templates.selectedValue}") }
    }

    val (text, list) = (popup.toBeModel(TrackOptions(null), lifetime) as BeGrid).elements.map { it as BeBehaviorControl }
    val box = text.control as BeTextBox
    val lines = list.descendantsOfType<BeTreeGridLine>().toList()
    assertEquals(listOf("Class", "Interface", "Enum"), lines.map { (it.cells.single() as BeLabel).text.value })
    box.text.set("Foo")
    assertEquals("Foo", name.text)
    name.text = "Bar"
    assertEquals("Bar", box.text.value)

    text.shortcuts.getValue(CommonShortcuts.moveDown)()
    text.shortcuts.getValue(CommonShortcuts.ENTER)()
    text.shortcuts.getValue(CommonShortcuts.moveUp)()
    text.shortcuts.getValue(CommonShortcuts.moveUp)()
    list.doubleClick!!()
    assertEquals(listOf("Bar:Interface", "Bar:Enum"), applied)
    assertEquals(listOf(false, false, true), lines.map { it.isSelected.value })
  }
}
