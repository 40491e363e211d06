package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeCheckBox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigIntProperty
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import kotlin.time.DurationUnit

class ConnectionConfigTabTest {
  private val lifetime = LifetimeDefinition()

  private class State : ConnectionConfigInternalWidgetState() {
    var directDelay by property("500")
    var directUnit by property(DurationUnit.MILLISECONDS)
    var uiDelay by property("2")
    var uiUnit by property(DurationUnit.SECONDS)
    var retries by property("3")
  }

  private class Model(state: State) : ConnectionConfigInternalWidgetModel(
    state,
    ConnectionConfigDurationProperty("direct", state::directDelay, state::directUnit),
    ConnectionConfigDurationProperty("ui", state::uiDelay, state::uiUnit),
    listOf(ConnectionConfigIntProperty("retries", state::retries, "times")),
  ) {
    override fun subscribeOnProxyState(lifetime: Lifetime) = wireConnectionStateProperty.set("wire up")
    override fun startWireStatsUpdater(lifetime: Lifetime) = pingsDirectProperty.set("12 ms")
  }

  private val state = State()

  private val tab = object : ConnectionConfigInternalWidgetTab() {
    override fun getModel(lifetime: Lifetime, project: Project) = Model(state)
    override fun dropTransport(project: Project) {}
    override fun dropWire(project: Project) {}
  }

  @BeforeEach
  fun setUp() {
    val name = ConnectionConfigurationWidgetService::class.java.name
    ApplicationManager.getApplication().registerService(name, name)
    service<ConnectionConfigurationWidgetService>().isEnabled = false
  }

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private inline fun <reified T : BeControl> BeControl.all() = descendantsOfType<T>().toList()

  @Test
  fun `the tab builds its grid with the connection values it is given`() {
    val control = tab.getControl(lifetime, Project("p"))

    assertEquals(listOf("500", "2", "3"), control.all<BeTextBox>().map { it.text.value })
    assertEquals(listOf(DurationUnit.MILLISECONDS, DurationUnit.SECONDS),
                 control.all<BeComboBox>().map { box -> DurationUnit.entries[box.values.indexOf(box.selected.value)] })
    val labels = control.all<BeLabel>().map { it.text.value }
    assertTrue(labels.containsAll(listOf("DIRECT", "UI", "12 ms", "wire up", "retries", "times")), "$labels")

    val (_, disabledText, enabledGrid) = ((control as BeScrollablePanel).content as BeGrid).elements
    assertEquals(listOf(ControlVisibility.Visible, ControlVisibility.Collapsed), listOf(disabledText.visible.value, enabledGrid.visible.value))
    control.all<BeCheckBox>().single().checked.set(true)
    assertEquals(listOf(ControlVisibility.Collapsed, ControlVisibility.Visible), listOf(disabledText.visible.value, enabledGrid.visible.value))
    assertTrue(service<ConnectionConfigurationWidgetService>().isEnabled)

    control.all<BeButton>().last().action()
    control.all<BeCheckBox>().single().checked.set(false)
    control.all<BeCheckBox>().single().checked.set(true)
    assertEquals(ControlVisibility.Visible, enabledGrid.visible.value)
  }

  @Test
  fun `a bad value fails validation, a changed one offers a reset that restores the defaults`() {
    val control = tab.getControl(lifetime, Project("p"))
    control.all<BeCheckBox>().single().checked.set(true)
    val retries = control.all<BeTextBox>().last()
    val reset = control.all<BeLink>().single()
    assertEquals(ControlVisibility.Collapsed, reset.visible.value)

    retries.text.set("-1")
    assertEquals(ValidationStates.validationError, retries.validationResult.value.state)
    retries.text.set("x")
    assertEquals(ValidationStates.validationError, retries.validationResult.value.state)
    retries.text.set("7")
    assertEquals(ValidationStates.validationPassed, retries.validationResult.value.state)
    assertEquals("7", state.retries)
    assertEquals(ControlVisibility.Visible, reset.visible.value)

    reset.action!!()
    assertEquals("3", retries.text.value)
    assertEquals(ControlVisibility.Collapsed, reset.visible.value)
  }
}
