package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PortForwardingTabStateTest {
  private val lifetime = LifetimeDefinition()
  private val state = PortForwardingTabState()
  private val session = object : ClientAppSession {
    override fun getName() = "client"
    override fun getClientId() = ClientId("client")
    override fun isOwner() = false
    override fun isRemote() = true
    override fun getProjectSessions() = emptyList<ClientProjectSession>()
  }
  private val manager = PerClientPortForwardingManager.getInstance(session)
    .also { it.addListener(lifetime, PortForwardingTabStateUpdater(lifetime, state)) }

  @AfterEach
  fun stop() = lifetime.terminate()

  private fun rows() = state.allForwardedPorts.map { it.targetPortValueProperty.value + "->" + it.counterpartPortValueProperty.value }

  @Test
  fun `the tab lists the client's forwarded ports and follows additions and removals`() {
    val direct = ForwardedPort(PortConfiguration.PerClientDirectForwarding("c"), 8080, 18080)
    val reversed = ForwardedPort(PortConfiguration.PerClientReversedForwarding("c"), 3000, 13000)
    val exposed = ForwardedPort(PortConfiguration.UrlExposure("https://example.invalid/app"), 9000)
    listOf(direct, reversed, exposed).forEach(manager::addPort)

    assertEquals(listOf("3000->13000", "8080->18080", "9000->https://example.invalid/app"), rows())
    assertEquals(1, state.reverseForwardPorts.size)
    // a cleared port box passes and is not read as a number
    val row = state.allForwardedPorts.first()
    assertEquals(ValidationStates.validationPassed, row.localPortTextBoxValidator("").states)
    assertEquals(ValidationStates.validationPassed, row.remotePortTextBoxValidator("").states)

    manager.removePort(reversed)
    manager.removePort(direct)
    assertEquals(listOf("9000->https://example.invalid/app"), rows())
  }

  @Test
  fun `a port already listed or forwarded for the IDE itself gets no second row`() {
    val direct = ForwardedPort(PortConfiguration.GlobalForwarding(), 8080)
    manager.addPort(direct)
    manager.addPort(ForwardedPort(PortConfiguration.PerClientDirectForwarding("c"), 8080))
    manager.addPort(ForwardedPort(PortConfiguration.GlobalForwarding(), 63342, isInternal = true))
    assertEquals(listOf("8080->"), rows())
  }
}
