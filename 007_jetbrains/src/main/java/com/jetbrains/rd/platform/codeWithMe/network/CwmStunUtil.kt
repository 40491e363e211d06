package com.jetbrains.rd.platform.codeWithMe.network

import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl

object CwmStunUtil {
  /** The plain STUN servers among [urls]; TURN servers and what does not parse are left out. */
  fun filterSimpleStunServers(urls: List<String>): List<StunTurnUrl> =
    urls.mapNotNull { StunTurnUrl.tryParse(it) }.filter { it.protocol == StunTurnUrl.Protocol.stun }
}
