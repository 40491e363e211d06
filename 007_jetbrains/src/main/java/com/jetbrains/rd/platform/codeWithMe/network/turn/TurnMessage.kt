/*
 * Turns messages into their wire form and back: `encode` writes the 20-byte header, the attributes
 * padded to 4 bytes and, when given a key, an HMAC-SHA1 integrity attribute over everything before
 * it; `decode` checks the header and collects the attributes by type. The accessors on a decoded
 * message read attribute values as text, integers, error codes or XOR-ed addresses. XOR-ed
 * addresses, in both directions, are masked with the magic cookie followed by the message's
 * transaction id.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * A STUN/TURN message (RFC 5389, RFC 5766): a type, a transaction id and attributes by type.
 */
internal class TurnMessage(val type: Int, val transactionId: ByteArray, val attributes: Map<Int, ByteArray>) {
  /**
   * Only the class bits are tested; e.g. a success response 0x0103 gives 0x0103 and 0x0110 =
   * 0x0100, an error response 0x0113 gives 0x0110.
   */
  val isSuccess: Boolean get() = type and 0x0110 == 0x0100
  val isError: Boolean get() = type and 0x0110 == 0x0110

  /** The error response's code, e.g. 401. */
  val errorCode: Int get() = attributes[ERROR_CODE]?.let { (it[2].toInt() and 7) * 100 + (it[3].toInt() and 0xff) } ?: 0
  /**
   * The reason text follows the 4 bytes of class and number; empty when there is no ERROR-CODE.
   */
  val errorReason: String get() = attributes[ERROR_CODE]?.let { String(it, 4, it.size - 4) } ?: ""

  fun string(attribute: Int): String? = attributes[attribute]?.let { String(it, Charsets.UTF_8) }

  /**
   * Reads the first 4 bytes big-endian; a value shorter than 4 bytes makes ByteBuffer throw.
   */
  fun int(attribute: Int): Int? = attributes[attribute]?.let { ByteBuffer.wrap(it).int }

  /**
   * Byte 1, the family, is not read: the address length follows from the value's size, 4 bytes
   * after the header for IPv4, 16 for IPv6.
   */
  fun xorAddress(attribute: Int): InetSocketAddress? = attributes[attribute]?.let { value ->
    val port = ((value[2].toInt() and 0xff) shl 8 or (value[3].toInt() and 0xff)) xor (MAGIC_COOKIE ushr 16)
    val cookie = ByteBuffer.allocate(16).putInt(MAGIC_COOKIE).put(transactionId).array()
    // The mask is the cookie then the transaction id, 16 bytes in all, so an IPv4 address is
    // masked by the cookie alone.
    val address = ByteArray(value.size - 4) { (value[4 + it].toInt() xor cookie[it].toInt()).toByte() }
    InetSocketAddress(InetAddress.getByAddress(address), port)
  }

  companion object {
    const val MAGIC_COOKIE = 0x2112A442

    const val ALLOCATE = 0x0003
    const val REFRESH = 0x0004
    const val CHANNEL_BIND = 0x0009

    const val USERNAME = 0x0006
    const val MESSAGE_INTEGRITY = 0x0008
    const val ERROR_CODE = 0x0009
    const val CHANNEL_NUMBER = 0x000C
    const val LIFETIME = 0x000D
    const val XOR_PEER_ADDRESS = 0x0012
    const val REALM = 0x0014
    const val NONCE = 0x0015
    const val XOR_RELAYED_ADDRESS = 0x0016
    const val REQUESTED_TRANSPORT = 0x0019

    private val random = SecureRandom()

    /**
     * A fresh random 12-byte id for each exchange.
     */
    fun newTransactionId(): ByteArray = ByteArray(12).also { random.nextBytes(it) }

    /**
     * Big-endian; e.g. 600 gives 00 00 02 58.
     */
    fun intValue(value: Int): ByteArray = ByteBuffer.allocate(4).putInt(value).array()

    fun xorAddressValue(address: InetSocketAddress, transactionId: ByteArray): ByteArray {
      val bytes = address.address.address
      val cookie = ByteBuffer.allocate(16).putInt(MAGIC_COOKIE).put(transactionId).array()
      val buffer = ByteBuffer.allocate(4 + bytes.size)
      // Family 1 for a 4-byte address, 2 for any other size, then the port masked with the
      // cookie's upper 16 bits.
      buffer.put(0).put(if (bytes.size == 4) 1 else 2).putShort((address.port xor (MAGIC_COOKIE ushr 16)).toShort())
      bytes.forEachIndexed { i, b -> buffer.put((b.toInt() xor cookie[i].toInt()).toByte()) }
      return buffer.array()
    }

    /** The wire form; with [integrityKey] a MESSAGE-INTEGRITY attribute closes it. */
    fun encode(type: Int, transactionId: ByteArray, attributes: List<Pair<Int, ByteArray>>, integrityKey: ByteArray? = null): ByteArray {
      // Room for each attribute's 4-byte header and padded value, plus 24 bytes to spare.
      val body = ByteBuffer.allocate(attributes.sumOf { 4 + padded(it.second.size) } + 24)
      for ((attribute, value) in attributes) {
        // The length field holds the unpadded size; the padding after it is zeros.
        body.putShort(attribute.toShort()).putShort(value.size.toShort()).put(value)
        repeat(padded(value.size) - value.size) { body.put(0) }
      }
      // The header's length already counts the 24-byte integrity attribute (4 header bytes plus a
      // 20-byte HMAC), because the HMAC is computed over that header.
      val length = body.position() + if (integrityKey != null) 24 else 0
      val message = ByteBuffer.allocate(20 + length)
      message.putShort(type.toShort()).putShort(length.toShort()).putInt(MAGIC_COOKIE).put(transactionId)
      message.put(body.array(), 0, body.position())
      if (integrityKey != null) {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(integrityKey, "HmacSHA1")) }
        // The HMAC covers the header and all attributes written so far.
        val hmac = mac.doFinal(message.array().copyOf(message.position()))
        message.putShort(MESSAGE_INTEGRITY.toShort()).putShort(20).put(hmac)
      }
      return message.array()
    }

    /** The message in [data], or null when it is no STUN message. */
    fun decode(data: ByteArray): TurnMessage? {
      // Shorter than a header, or with either of the two top bits set, the data is not a STUN
      // message.
      if (data.size < 20 || data[0].toInt() and 0xc0 != 0) return null
      val buffer = ByteBuffer.wrap(data)
      val type = buffer.short.toInt() and 0xffff
      val length = buffer.short.toInt() and 0xffff
      // The magic cookie must match and the declared length must fit in the data.
      if (buffer.int != MAGIC_COOKIE || 20 + length > data.size) return null
      val transactionId = ByteArray(12).also { buffer.get(it) }
      val attributes = LinkedHashMap<Int, ByteArray>()
      // Reads attributes while a 4-byte attribute header still fits within the declared length.
      while (buffer.position() + 4 <= 20 + length) {
        val attribute = buffer.short.toInt() and 0xffff
        val size = buffer.short.toInt() and 0xffff
        if (buffer.position() + size > data.size) return null
        // When a type repeats, the first value is kept.
        attributes.putIfAbsent(attribute, ByteArray(size).also { buffer.get(it) })
        // Skips the padding, clamped to the end of the data.
        buffer.position(minOf(data.size, buffer.position() + padded(size) - size))
      }
      return TurnMessage(type, transactionId, attributes)
    }

    /**
     * Rounds up to a multiple of 4; e.g. 5 gives 8, 8 stays 8, 0 stays 0.
     */
    private fun padded(size: Int) = (size + 3) and 3.inv()
  }
}
