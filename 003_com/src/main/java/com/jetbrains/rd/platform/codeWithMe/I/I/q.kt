package com.jetbrains.rd.platform.codeWithMe.I.I

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.I.b.I.Transport
import java.io.EOFException

/** The answer of the host to the client's hello. */
sealed interface HandshakeResult

/**
 * The client's hello over a fresh transport (the link's session token, the client's id and descriptor): the host
 * accepts ([f], followed by its settings) or declines ([X]); null when it hangs up.
 */
object q {
  fun I(clientId: ClientId, descriptor: String, transport: Transport): HandshakeResult? {
    transport.output.writeUTF(transport.token)
    transport.output.writeUTF(clientId.value)
    transport.output.writeUTF(descriptor)
    transport.output.flush()
    val accepted = try { transport.input.readBoolean() } catch (_: EOFException) { return null }
    if (!accepted) return X()
    repeat(transport.input.readInt()) { transport.input.readUTF(); transport.input.readUTF() }
    return f()
  }
}
