/*
 * Runs one attempt to get a transport for a session from a session host, waits until the creator
 * registry reports the bound transport ready, then tries to complete a shared future with it. The
 * future, counter and registry are passed in, so several attempts can share them; only the first
 * completion of the future takes effect. An attempt that gets no transport, is not ready, loses
 * the race or throws reports itself through onCreatorFinished with its token and attempt number.
 * Log text is built from fragments that EncodedStrings decodes on demand and caches by slot.
 */
package com.jetbrains.rd.platform.codeWithMe.connect

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

internal class ConnectAttempt(
  private val host: SessionHost,
  private val lifetimeDefinition: LifetimeDefinition,
  private val sessionName: String,
  private val attempt: Int,
  private val creatorRegistry: CreatorRegistry,
  private val future: CompletableFuture<TransportInfo>,
  private val counter: AtomicInteger,
  private val token: String,
) {
  /**
   * Every path that leaves the future uncompleted calls onCreatorFinished, and the finally block
   * logs on every exit, including the early returns.
   */
  suspend fun run() {
    LOG.debug { "$sessionName${decoded(1900515000 - 29319, 1900515000 - 8839)}" }
    try {
      LOG.debug { "$sessionName${decoded(1900515000 - 29320, 1900515000 - 17566)}${host.name}" }

      // A null result means the host produced no transport, and it is handled as a normal outcome
      // rather than as an exception.
      val connection = host.createTransport(lifetimeDefinition)
      LOG.info("$sessionName${decoded(1900515000 - 29317, -1900515000 - -30939)}${connection?.name}")

      if (connection == null) {
        LOG.debug { "$sessionName${decoded(1900515000 - 29318, -1900515000 - -4780)}" }
        onCreatorFinished(
          counter = counter,
          creatorRegistry = creatorRegistry,
          future = future,
          creatorToken = token,
          attempt = attempt,
          sessionName = sessionName,
          host = host,
        )
        return
      }

      // The attempt number is set on the transport before the transport is bound to the session
      // name in the registry.
      connection.attempt = attempt
      creatorRegistry.bindTransport(sessionName, connection)

      // Suspends until the registry decides; false ends this attempt without touching the future.
      val ready = creatorRegistry.awaitReady(sessionName, connection)
      if (!ready) {
        LOG.info("$sessionName${decoded(1900515000 - 29316, -1900515000 + 34941)}${connection.name}" +
                 decoded(1900515000 - 29313, 1900515000 - 23814))
        onCreatorFinished(
          counter = counter,
          creatorRegistry = creatorRegistry,
          future = future,
          creatorToken = token,
          attempt = attempt,
          sessionName = sessionName,
          host = host,
        )
        return
      }

      LOG.info("$sessionName${decoded(1900515000 - 29311, -1900515000 - -27335)}${connection.name}" +
               decoded(1900515000 - 29312, 1900515000 - 31218))

      // complete returns false when the future was already completed by another attempt or by
      // anyone else, so this transport is then surplus.
      val accepted = future.complete(connection)
      LOG.debug {
        "$sessionName${decoded(1900515000 - 29309, 1900515000 - 20622)}${connection.name}" +
        "${decoded(1900515000 - 29310, -1900515000 + 33238)}$accepted"
      }
      if (accepted) {
        LOG.info("$sessionName${decoded(1900515000 - 29305, 1900515000 - 25727)}${connection.name}")
      }
      else {
        LOG.warn("$sessionName${decoded(1900515000 - 29307, -1900515000 - -27820)}${connection.name}" +
                 decoded(1900515000 - 29308, -1900515000 - -31742))
        // The surplus transport is terminated through its termination lifetime before the attempt
        // reports itself finished.
        connection.terminationLifetime.terminate()
        onCreatorFinished(
          counter = counter,
          creatorRegistry = creatorRegistry,
          future = future,
          creatorToken = token,
          attempt = attempt,
          sessionName = sessionName,
          host = host,
        )
        return
      }
    }
    catch (t: Throwable) {
      // Because Throwable is caught, failures from createTransport, bindTransport and awaitReady
      // all land here, and so does coroutine cancellation; each is logged at debug level before
      // the attempt reports itself finished.
      LOG.debug("$sessionName${decoded(1900515000 - 29306, 1900515000 - 30762)}${host.name}" +
                "${decoded(1900515000 - 29335, -1900515000 - -27073)}${t.message}", t)
      onCreatorFinished(
        counter = counter,
        creatorRegistry = creatorRegistry,
        future = future,
        creatorToken = token,
        attempt = attempt,
        sessionName = sessionName,
        host = host,
      )
    }
    finally {
      LOG.debug { "$sessionName${decoded(1900515000 - 29314, 1900515000 - 24375)}" }
    }
  }
}

/**
 * toInt keeps only the low 32 bits of the literal, and the result is fixed for the whole process.
 */
private val SEED = 81975646296324L.toInt()

private fun decoded(id: Int, key: Int): String = EncodedStrings.get(id, key, SEED)

/**
 * Holds the message fragments in their encoded form and decodes each one on first use.
 */
private object EncodedStrings {
  private val CHUNK_KEYS = intArrayOf(93, 126, 67, 124, 87, 24, 30)

  private val SUBSTITUTION = intArrayOf(
    76, 252, 8, 240, 207, 238, 197, 78, 47, 126,
    162, 173, 64, 215, 84, 152, 55, 130, 95, 209,
    139, 176, 31, 9, 120, 168, 147, 74, 199, 70,
    128, 93, 119, 146, 7, 184, 48, 43, 159, 135,
    149, 251, 210, 105, 80, 138, 140, 72, 94, 235,
    249, 33, 183, 100, 188, 87, 213, 129, 236, 180,
    185, 143, 32, 79, 11, 144, 20, 175, 111, 81,
    201, 22, 250, 190, 113, 196, 10, 228, 243, 86,
    56, 77, 18, 154, 108, 230, 61, 102, 141, 205,
    6, 253, 85, 28, 3, 65, 121, 181, 254, 40,
    212, 5, 75, 137, 222, 36, 68, 44, 172, 160,
    91, 156, 2, 26, 42, 203, 101, 255, 17, 136,
    116, 217, 242, 134, 82, 37, 245, 232, 225, 167,
    247, 239, 19, 234, 198, 58, 123, 73, 155, 13,
    218, 202, 104, 164, 41, 125, 67, 174, 227, 177,
    96, 179, 187, 191, 62, 244, 98, 206, 189, 248,
    131, 107, 224, 109, 106, 69, 39, 169, 220, 165,
    50, 233, 16, 170, 51, 132, 49, 117, 27, 12,
    208, 193, 21, 46, 103, 133, 231, 145, 178, 182,
    219, 157, 226, 241, 83, 112, 52, 0, 124, 53,
    127, 14, 195, 194, 158, 30, 38, 25, 59, 35,
    89, 57, 122, 142, 216, 115, 151, 223, 29, 229,
    34, 186, 211, 204, 1, 161, 15, 114, 99, 97,
    92, 118, 54, 171, 4, 66, 237, 63, 192, 88,
    221, 60, 71, 166, 148, 24, 110, 200, 153, 90,
    163, 45, 23, 246, 214, 150,
  )

  // Built once when the object initializes, with the same 18 slots as cache, so a valid index fits
  // both arrays.
  private val table: Array<String> = unpack()
  private val cache = arrayOfNulls<String>(18)

  // Each source holds chunks, every chunk after the first is preceded by a char giving its length.
  private fun unpack(): Array<String> {
    val result = arrayOfNulls<String>(18)
    var count = 0
    // Each triple holds a packed source, the length of its first chunk, and a base that is
    // combined with the cyclic key for every char of that source; count runs across both sources,
    // so their chunks fill consecutive slots.
    for ((source, firstLength, base) in listOf(Triple("", 24, 110), Triple("", 25, 86))) {
      var pos = 0
      var length = firstLength
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (source.isEmpty()) break
        val chars = source.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // The key cycles by position within the chunk, so a char at position 9 uses
          // CHUNK_KEYS[2], which is 67, xored with base.
          chars[j] = (chars[j].code xor (base xor CHUNK_KEYS[j % 7])).toChar()
        }
        result[count++] = String(chars).intern()
        pos += length
        if (pos >= source.length) break
        // The length is the char's code, so a chunk can hold up to 65535 chars; pos then steps
        // past the length char.
        length = source[pos].code
        pos++
      }
    }
    @Suppress("UNCHECKED_CAST")
    return result as Array<String>
  }

  fun get(id: Int, key: Int, seed: Int): String {
    // The slot comes from id xored with SEED and 0x535 and masked to 16 bits, so a given id always
    // maps to the same slot.
    val index = (id xor seed xor 0x535) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (table.getOrNull(index) == null) return ""
    // The cache is keyed by slot only, so a later call with the same id but a different key still
    // returns the first decoded result.
    cache[index]?.let { return it }
    val chars = table[index].toCharArray()
    val shift = SUBSTITUTION[chars[0].code and 0xff]
    val mixed = key xor seed
    // Both starting bytes are the bytes of key xor seed minus shift, wrapped into 0..255; for
    // example, a byte of 10 with shift 30 gives 10 - 30 + 256 = 236.
    var even = (mixed and 0xff) - shift
    if (even < 0) even += 256
    var odd = ((mixed and 0xffff) ushr 8) - shift
    if (odd < 0) odd += 256
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor even).toChar()
        // After each char is decoded, its key byte is rotated right by 3 within 8 bits and xored
        // with that decoded char, so every output char depends on all earlier chars of the same
        // parity, starting from the first char.
        even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor odd).toChar()
        odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    cache[index] = decoded
    return decoded
  }
}
