package com.jetbrains.rd.platform.codeWithMe.I.I

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.I.b.I.Transport

/** The answer of the host to the client's hello. */
sealed interface HandshakeResult

/** The client's hello over a fresh transport: the host accepts ([f]) or declines ([X]); null when it hangs up. */
object q {
  fun I(clientId: ClientId, descriptor: String, transport: Transport): HandshakeResult? {
    transport.writer.write("HELLO ${clientId.value} $descriptor\n")
    transport.writer.flush()
    return when (transport.reader.readLine()) {
      null -> null
      "ACCEPT" -> f()
      else -> X()
    }
  }
}
