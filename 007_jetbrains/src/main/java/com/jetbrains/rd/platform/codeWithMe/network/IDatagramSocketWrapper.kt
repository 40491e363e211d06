package com.jetbrains.rd.platform.codeWithMe.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/**
 * A UDP socket shared by several users: each one listens to the packets of the address it talks to.
 */
interface IDatagramSocketWrapper {
  fun getLocalAddress(): InetSocketAddress

  fun send(bytes: ByteArray, address: InetSocketAddress)

  /** Hands [handler] the data of each packet that comes from [address], for as long as [lifetime] lives. */
  fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit)
}
