/*
 * Selects forwarded ports from a list by direction and port number, returning a new list in input
 * order. Global and per-client direct ports are grouped as direct, per-client reversed ports as
 * reversed, and a port in neither group passes no filter here. The public functions dispatch
 * either on PortDirectionType or on the side (backend or frontend) to the private predicates at
 * the bottom.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  /**
   * The when covers every PortDirectionType value, so adding a new direction stops compilation
   * here until it is handled.
   */
  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> {
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  // Global ports count as direct ones.
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    return filter { port -> port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort() }
  }

  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filter { port -> port.configuration.isPerClientReversedForwardedPort() }
  }

  fun filterForwardedPortsByTargetPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    targetPortNumber: Int
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  /**
   * The same dispatch as the target lookup, but it compares counterpartPortNumber instead of
   * targetPortNumber.
   */
  fun filterForwardedPortsByCounterpartPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * A backend port number is a direct port's target or a reversed port's counterpart; for example,
   * a direct port with target 8080 and counterpart 9000 is found here for 8080 and by
   * filterFrontendForwardedPorts for 9000. Direct matches come before reversed ones in the result.
   */
  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> =
    ports.filterDirectPortsByTargetPortNumber(portNumber) + ports.filterReversePortsByCounterpartPortNumber(portNumber)

  /**
   * Mirrors the backend lookup: direct ports match on counterpart, reversed ports on target.
   */
  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> =
    ports.filterDirectPortsByCounterpartPortNumber(portNumber) + ports.filterReversePortsByTargetPortNumber(portNumber)

  /**
   * This repeats the predicate of filterDirectForwardedPorts, as does the counterpart variant
   * below, so changing which ports count as direct means changing all three.
   */
  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return filter { port ->
      (port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort()) &&
        port.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return filter { port ->
      (port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort()) &&
        port.counterpartPortNumber == counterpartPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return filter { port ->
      port.configuration.isPerClientReversedForwardedPort() && port.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return filter { port ->
      port.configuration.isPerClientReversedForwardedPort() && port.counterpartPortNumber == counterpartPortNumber
    }
  }

  private val logger: Logger = Logger.getInstance(ForwardedPortsFilter::class.java)
}
