/*
 * Checks StunTurnUrl.tryParse on bracketed IPv6 hosts, query parts, default ports per protocol and
 * refusal of bad input.
 */
package com.jetbrains.rd.platform.codeWithMe.network

import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class StunTurnUrlTest {
  @Test
  fun `STUN and TURN URLs are parsed and bad ones refused`() {
    assertEquals(StunTurnUrl(StunTurnUrl.Protocol.stun, "::1", 3479), StunTurnUrl.tryParse("stun:[::1]:3479"))
    // The query is dropped and an absent port stays null; portNotNull then supplies 3478 for turn
    // and 5349 for turns.
    assertEquals(StunTurnUrl(StunTurnUrl.Protocol.turn, "relay.test", null), StunTurnUrl.tryParse("turn:relay.test?transport=udp"))
    assertEquals(3478, StunTurnUrl.tryParse("turn:relay.test")!!.portNotNull)
    assertEquals(5349, StunTurnUrl.tryParse("turns:relay.test")!!.portNotNull)
    // Other schemes, a port above 65535 and an empty host all give null.
    assertNull(StunTurnUrl.tryParse("http://relay.test"))
    assertNull(StunTurnUrl.tryParse("stun:relay.test:99999"))
    assertNull(StunTurnUrl.tryParse("stun:"))
  }
}
