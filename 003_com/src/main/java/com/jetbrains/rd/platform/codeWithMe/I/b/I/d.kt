package com.jetbrains.rd.platform.codeWithMe.I.b.I

import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket

/** Picks the transport of a connection among the ones that reached the host; the others are closed. */
class d(private val lifetime: Lifetime) {
  private var candidates: List<Transport> = emptyList()

  fun I(transports: List<Transport>) {
    candidates = transports
  }

  /** The first candidate, closed when [transportLifetime] ends. */
  fun I(transportLifetime: Lifetime): Transport {
    val transport = candidates.firstOrNull() ?: throw IllegalStateException("no transport reached the host")
    candidates.drop(1).forEach { it.I().d() }
    transportLifetime.onTermination { transport.I().d() }
    return transport
  }
}

/** A socket to the host, with the session token of the link it was opened for. */
class Transport(val name: String, private val socket: Socket, val token: String) {
  val input = DataInputStream(socket.getInputStream())
  val output = DataOutputStream(socket.getOutputStream().buffered())

  fun I(): Wire = Wire(socket)
}

/** The socket under a transport. */
class Wire(private val socket: Socket) {
  fun d() = socket.close()
}
