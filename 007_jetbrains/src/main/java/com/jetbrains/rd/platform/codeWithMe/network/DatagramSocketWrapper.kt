package com.jetbrains.rd.platform.codeWithMe.network

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import kotlin.concurrent.thread

/**
 * A UDP socket bound to [bindAddress] (any address, a free port by default) until [lifetime] ends; one thread
 * reads the packets and hands each to the handlers of the address it came from.
 */
class DatagramSocketWrapper(lifetime: Lifetime, bindAddress: InetSocketAddress = InetSocketAddress(0)) : IDatagramSocketWrapper {
  private val socket = DatagramSocket(bindAddress)
  private val handlers = PacketHandlers(logger)

  init {
    val reader = thread(isDaemon = true, name = "UDP reader on ${socket.localSocketAddress}") { readLoop() }
    lifetime.onTermination {
      socket.close()
      ThreadUtil.gracefullyJoinThread(reader)
    }
  }

  override fun getLocalAddress(): InetSocketAddress = socket.localSocketAddress as InetSocketAddress

  override fun send(bytes: ByteArray, address: InetSocketAddress) {
    socket.send(DatagramPacket(bytes, bytes.size, address))
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    handlers.advise(lifetime, address, handler)
  }

  private fun readLoop() {
    val buffer = ByteArray(65536)
    while (!socket.isClosed) {
      val packet = DatagramPacket(buffer, buffer.size)
      try {
        socket.receive(packet)
      }
      catch (e: SocketException) {
        break
      }
      val data = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
      handlers.dispatch(packet.socketAddress as InetSocketAddress, data)
    }
  }

  private companion object {
    private val logger = Logger.getInstance(DatagramSocketWrapper::class.java)
  }
}
