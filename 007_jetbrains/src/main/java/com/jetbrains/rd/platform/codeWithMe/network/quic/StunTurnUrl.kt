package com.jetbrains.rd.platform.codeWithMe.network.quic

/**
 * A STUN or TURN server address in the URI form `stun:host[:port]`, `turn:host[:port][?transport=udp]`.
 */
data class StunTurnUrl(val protocol: Protocol, val host: String, val port: Int?) {
  enum class Protocol { stun, stuns, turn, turns }

  val portNotNull: Int get() = port ?: if (protocol == Protocol.stuns || protocol == Protocol.turns) 5349 else 3478

  override fun toString(): String = "$protocol:$host" + (port?.let { ":$it" } ?: "")

  companion object {
    /** The URL's parts, or null when it is not a STUN or TURN URL. */
    fun tryParse(url: String): StunTurnUrl? {
      val protocol = Protocol.entries.firstOrNull { url.startsWith("${it.name}:") } ?: return null
      val address = url.substring(protocol.name.length + 1).substringBefore('?')
      val (host, portText) = when {
        address.startsWith("[") -> address.substring(1).substringBefore(']') to address.substringAfter("]", "").removePrefix(":")
        address.count { it == ':' } == 1 -> address.substringBefore(':') to address.substringAfter(':')
        else -> address to ""
      }
      val port = if (portText.isEmpty()) null else portText.toIntOrNull()?.takeIf { it in 1..65535 } ?: return null
      return if (host.isEmpty()) null else StunTurnUrl(protocol, host, port)
    }
  }
}
