/*
 * Checks ForwardedPortValidator.validatePort, which takes the existing ports and a candidate port.
 * It returns null when the candidate is accepted, and otherwise a PortForwardingResult that says
 * why not. The helpers build a port of each configuration kind from a target and an optional
 * counterpart. The tests cover the valid port range and conflicts on the host side and on the
 * client side.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ForwardedPortValidatorTest {
  /**
   * Per-client forwardings are for "client"; a null counterpart leaves the other side unassigned.
   */
  private fun direct(target: Int, counterpart: Int? = null) =
    ForwardedPort(PortConfiguration.PerClientDirectForwarding("client"), target, counterpart)

  private fun global(target: Int, counterpart: Int? = null) = ForwardedPort(PortConfiguration.GlobalForwarding(), target, counterpart)

  private fun reversed(target: Int, counterpart: Int? = null) =
    ForwardedPort(PortConfiguration.PerClientReversedForwarding("client"), target, counterpart)

  /**
   * A URL exposure takes only a target port.
   */
  private fun exposed(target: Int) = ForwardedPort(PortConfiguration.UrlExposure("https://example.invalid/"), target)

  @Test
  fun `a free port in range is accepted in every direction`() {
    // Here 8080 is taken on the host side and 3000 on the client side. Ports 8081 and 3001 are
    // free. Exposing 8080 is also accepted, even though the global port already forwards it.
    val existing = listOf(global(8080, 18080), reversed(3000, 13000))
    assertNull(ForwardedPortValidator.validatePort(existing, direct(8081)))
    assertNull(ForwardedPortValidator.validatePort(existing, reversed(3001)))
    assertNull(ForwardedPortValidator.validatePort(existing, exposed(8080)))
  }

  @Test
  fun `ports outside the valid range are rejected, exposed ones too`() {
    // The valid range is 1..65535: 0 and 65536 fall just outside it, and the result carries both
    // the port and the range.
    assertEquals(PortForwardingResult.PortOutOfValidRange(0, 1..65535), ForwardedPortValidator.validatePort(emptyList(), direct(0)))
    assertEquals(PortForwardingResult.PortOutOfValidRange(65536, 1..65535), ForwardedPortValidator.validatePort(emptyList(), reversed(65536)))
    assertEquals(PortForwardingResult.PortOutOfValidRange(-1, 1..65535), ForwardedPortValidator.validatePort(emptyList(), exposed(-1)))
  }

  @Test
  fun `a port already used on its side is rejected, whichever direction holds it`() {
    // host side: a direct or global port forwarding it, or a reversed port arriving at it
    assertEquals(PortForwardingResult.PortAlreadyForwarded(8080), ForwardedPortValidator.validatePort(listOf(global(8080)), direct(8080)))
    // reversed(3000, 8080) arrives at host port 8080, so a global forwarding of 8080 clashes with
    // it.
    assertEquals(PortForwardingResult.PortAlreadyForwarded(8080), ForwardedPortValidator.validatePort(listOf(reversed(3000, 8080)), global(8080)))
    // client side: a reversed port forwarding it, or a direct port arriving at it
    assertEquals(PortForwardingResult.PortAlreadyForwarded(3000), ForwardedPortValidator.validatePort(listOf(reversed(3000)), reversed(3000)))
    // direct(8080, 3000) arrives at client port 3000, so a reversed forwarding of 3000 clashes
    // with it.
    assertEquals(PortForwardingResult.PortAlreadyForwarded(3000), ForwardedPortValidator.validatePort(listOf(direct(8080, 3000)), reversed(3000)))
    // the same number on the other side is free
    assertNull(ForwardedPortValidator.validatePort(listOf(direct(8080, 3000)), direct(3000)))
  }

}
