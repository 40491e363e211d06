package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import javax.swing.JComboBox
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class JComboBoxConverterTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun stop() = lifetime.terminate()

  private fun BeComboBox.texts() = values.map { (it as BeLabel).text.value }

  @Test
  fun `a combo box becomes the client's combo box, selections there select in Swing and Swing's items follow`() {
    val combo = JComboBox(arrayOf("one", "two", "three")).apply { selectedIndex = 1 }

    val box = combo.toBeModel(TrackOptions(null), lifetime) as BeComboBox
    assertEquals(listOf("one", "two", "three"), box.texts())
    assertEquals("two", (box.selected.value as BeLabel).text.value)

    box.selected.set(box.values[2])
    assertEquals(2, combo.selectedIndex)

    combo.addItem("four")
    assertEquals(listOf("one", "two", "three", "four"), box.texts())
    box.selected.set(box.values[3])
    assertEquals(3, combo.selectedIndex)

    lifetime.terminate()
    combo.addItem("five")
    assertEquals(4, box.values.size)
  }

  @Test
  fun `an editable combo box takes the client's index, a disabled one converts disabled, untracked ones ignore the client`() {
    val editable = JComboBox(arrayOf("a", "b")).apply { isEditable = true; isEnabled = false }
    val editorBox = editable.toBeModel(TrackOptions(null), lifetime) as BeEditorComboBox
    assertFalse(editorBox.enabled.value)
    editorBox.selectedIndex.set(1)
    assertEquals(1, editable.selectedIndex)

    val untracked = JComboBox(arrayOf("x", "y"))
    val box = untracked.toBeModel(TrackOptions(null, componentChangeTrack = false, modelChangeTrack = false), lifetime) as BeComboBox
    box.selected.set(box.values[1])
    untracked.addItem("z")
    assertEquals(0, untracked.selectedIndex)
    assertEquals(2, box.values.size)
  }
}
