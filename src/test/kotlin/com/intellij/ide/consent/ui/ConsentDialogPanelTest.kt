package com.intellij.ide.consent.ui

import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBTextField
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Component
import java.awt.Container
import javax.swing.JButton

class ConsentDialogPanelTest {
  private fun <T : Component> find(root: Container, type: Class<T>): List<T> =
    root.components.flatMap { c -> (if (type.isInstance(c)) listOf(type.cast(c)) else emptyList()) + (if (c is Container) find(c, type) else emptyList()) }

  @Test
  fun `submit goes to the panel's property until the continue link ends it`() {
    val panel = ConsentDialogPanel(ClientContext(), {}, 0L, ConsentSource.cwm, "title")
    val field = find(panel, JBTextField::class.java).single()
    val submit = find(panel, JButton::class.java).last { it !is ActionLink }
    field.text = "code"
    // the property takes the text; setting it stops at the member table, which is hidden data
    assertThrows<UnsupportedOperationException> { submit.doClick() }
    assertNull(field.getClientProperty(""))
    find(panel, ActionLink::class.java).first { !it.isVisible }.doClick()
    submit.doClick()
    assertNotNull(field.getClientProperty(""))
  }
}
