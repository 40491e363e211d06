package com.jetbrains.rd.platform.codeWithMe.network

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Handlers of the packets from each address, each for as long as its lifetime; a failing handler is logged to [logger]. */
internal class PacketHandlers(private val logger: Logger) {
  private val handlers = ConcurrentHashMap<InetSocketAddress, CopyOnWriteArrayList<(ByteArray) -> Unit>>()

  fun advise(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    val list = handlers.computeIfAbsent(address) { CopyOnWriteArrayList() }
    list.add(handler)
    lifetime.onTermination { list.remove(handler) }
  }

  fun dispatch(address: InetSocketAddress, data: ByteArray) {
    handlers[address]?.forEach {
      try {
        it(data)
      }
      catch (t: Throwable) {
        logger.warn("Packet handler failed for $address", t)
      }
    }
  }
}
