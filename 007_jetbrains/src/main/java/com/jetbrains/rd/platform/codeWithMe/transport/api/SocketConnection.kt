/*
 * Opens a socket channel as a named connection and tracks its state in an observable property. The
 * constructor checks the channel is open, logs every state change, and launches a coroutine tied
 * to the lifetime. That coroutine finishes the connect, sets Connected, and polls until the socket
 * is no longer connected. It then falls back to Connecting, or to Failed on error. When the
 * lifetime ends, a callback cancels the coroutine and closes the channel. All log and error texts
 * come from a lazily decoded string table in the companion.
 */
package com.jetbrains.rd.platform.codeWithMe.transport.api

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.jetbrains.rd.platform.codeWithMe.enums.ConnectionState.Connected as ConnectedState
import com.jetbrains.rd.platform.codeWithMe.enums.ConnectionState.Connecting as ConnectingState
import com.jetbrains.rd.platform.codeWithMe.enums.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.enums.ConnectionState.Failed as FailedConnectionState
import com.jetbrains.rd.platform.codeWithMe.enums.ObservableProperty
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.platform.codeWithMe.settings.network.timeouts.Timeouts
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible
import kotlin.time.Duration.Companion.milliseconds

class SocketConnection(
  lifetime: Lifetime,
  serverAddress: String,
  private val channel: SocketChannel,
) : Connection {
  /**
   * Built once from a decoded prefix plus the server address, and used as the lead of every log
   * message below.
   */
  override val name: String =
    "${decodeString(749851470 + (-31904).toChar().code, -749851470 - 19405, 34401938171375L.toInt())}$serverAddress"

  override val connected: ObservableProperty = ObservableProperty()
  /**
   * Exposes the same channel that runLoop polls, so closing it through either reference ends the
   * connection.
   */
  override val byteChannel: ByteChannel = channel

  init {
    // A closed channel fails construction with IllegalArgumentException, before any subscription
    // or coroutine is set up.
    require(channel.isOpen) {
      "$name${decodeString(749851470 + (-31909).toChar().code, -749851470 - 13468, 34401938171375L.toInt())}" +
      "${this.javaClass.simpleName}" +
      decodeString(749851470 + (-31910).toChar().code, 749851470 + (-24586).toChar().code, 34401938171375L.toInt())
    }

    // The first change has no previous value, so the Maybe is empty there and is logged as null.
    connected.adviseWithPrev(lifetime) { maybe, state -> onStateChanged(this, maybe, state) }
    // Runs runLoop on the IO dispatcher. It passes the configured timeout and onJobCancelled,
    // which cancels the job and closes the channel when the lifetime terminates.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decodeString(749851470 + (-31907).toChar().code, 749851470 + (-23871).toChar().code, 34401938171375L.toInt()),
      Timeouts.value.get(),
      { job -> onJobCancelled(this, job) },
      Dispatchers.IO,
    ) {
      runLoop()
    }
  }

  private suspend fun runLoop() {
    // Long.toInt keeps only the low 32 bits; the same salt is shared by every decode call in this
    // method.
    val salt = 32120644157965L.toInt()
    val checkIntervalMs = 10.milliseconds
    val testSleepMs = 50.milliseconds

    val log = logger()
    try {
      log.debug { "$name${decodeString(1416211350 + (-14926).toChar().code, 1416211350 + (-31975).toChar().code, salt)}" }
      try {
        log.trace { "$name${decodeString(1416211350 + (-14927).toChar().code, 1416211350 + (-32482).toChar().code, salt)}" }
        // runInterruptible lets cancellation interrupt a blocking finishConnect. Any failure here
        // ends the loop as Failed and is not rethrown.
        runInterruptible { tryFinishConnect(this@SocketConnection) }
      }
      catch (e: Throwable) {
        log.warn("$name${decodeString(1416211350 + (-14928).toChar().code, 1416211350 + (-30188).toChar().code, salt)}", e)
        connected.trySetValue(FailedConnectionState(e))
        return
      }
      log.trace { "$name${decodeString(1416211350 + (-14929).toChar().code, 1416211350 + (-17122).toChar().code, salt)}" }

      // If finishConnect left the connect pending, the loop polls every 10 ms until the socket
      // connects or the channel is closed.
      while (!channel.isConnected && channel.isOpen) {
        delay(checkIntervalMs)
      }
      // The channel was closed before connecting finished, so Failed is reported with a fresh
      // IOException instead of Connected.
      if (!channel.isOpen) {
        log.trace { "$name${decodeString(1416211350 + (-14930).toChar().code, 1416211350 + (-11417).toChar().code, salt)}" }
        connected.trySetValue(
          FailedConnectionState(IOException(decodeString(1416211350 + (-14931).toChar().code, -1416211350 - 27394, salt)))
        )
        return
      }

      log.debug { "$name${decodeString(1416211350 + (-14932).toChar().code, 1416211350 + (-23716).toChar().code, salt)}" }
      // Connected is set only after isConnected is true, so observers never see it for a half-open
      // socket.
      connected.set(ConnectedState)
      log.debug { "$name${decodeString(1416211350 + (-14933).toChar().code, -1416211350 - (-27609).toChar().code, salt)}" }

      try {
        // Polls every 50 ms until isConnected turns false, for example once onJobCancelled has
        // closed the channel.
        while (channel.isConnected) {
          delay(testSleepMs)
        }
      }
      catch (e: Throwable) {
        log.debug { "$name${decodeString(1416211350 + (-14903).toChar().code, -1416211350 - (-14338).toChar().code, salt)}" }
        // Reverts to Connecting before rethrowing, so observers are not left seeing Connected once
        // the loop has stopped.
        connected.set(ConnectingState)
        throw e
      }
      log.debug { "$name${decodeString(1416211350 + (-14934).toChar().code, -1416211350 - (-15579).toChar().code, salt)}" }
      // A normal end of the connected phase reports Connecting, not Failed.
      connected.set(ConnectingState)
      log.debug { "$name${decodeString(1416211350 + (-14904).toChar().code, -1416211350 - 22464, salt)}" }
    }
    catch (ce: CancellationException) {
      log.debug { "$name${decodeString(1416211350 + (-14905).toChar().code, -1416211350 - (-16476).toChar().code, salt)}" }
      throw ce
    }
    catch (e: Throwable) {
      log.warn("$name${decodeString(1416211350 + (-14906).toChar().code, 1416211350 + 26900, salt)}${e.message}", e)

      // Other errors become Failed and are not rethrown, so the job completes normally.
      connected.trySetValue(FailedConnectionState(e))
    }
  }

  companion object {
    // Per-position masks for unpacking the string blocks
    private val UNPACK_KEYS = intArrayOf(63, 66, 58, 77, 24, 18, 96)

    // Key offsets, selected by the low byte of an entry's first char
    private val KEY_OFFSETS = intArrayOf(
      241, 25, 26, 236, 251, 125, 30, 81, 7, 172,
      55, 213, 99, 22, 53, 174, 56, 103, 193, 66,
      24, 61, 235, 50, 78, 6, 230, 102, 180, 175,
      206, 208, 170, 214, 76, 215, 158, 111, 219, 164,
      90, 218, 223, 21, 221, 152, 45, 228, 11, 14,
      153, 93, 121, 168, 140, 252, 105, 46, 250, 51,
      227, 43, 182, 165, 74, 64, 101, 87, 205, 142,
      249, 204, 42, 195, 4, 120, 77, 146, 151, 68,
      17, 9, 71, 138, 135, 82, 222, 29, 233, 67,
      63, 75, 245, 52, 69, 155, 48, 40, 171, 216,
      212, 119, 226, 163, 229, 44, 92, 65, 54, 167,
      242, 3, 106, 10, 62, 49, 209, 207, 117, 73,
      98, 160, 88, 255, 187, 156, 115, 8, 126, 27,
      95, 91, 47, 157, 5, 118, 108, 85, 80, 225,
      134, 237, 136, 133, 84, 188, 41, 145, 139, 198,
      141, 79, 129, 161, 39, 83, 72, 131, 89, 86,
      144, 104, 159, 128, 201, 186, 37, 36, 70, 38,
      234, 137, 253, 16, 197, 202, 2, 23, 189, 15,
      109, 148, 248, 190, 166, 32, 191, 31, 181, 147,
      107, 247, 184, 100, 58, 243, 239, 183, 20, 13,
      59, 210, 231, 246, 177, 224, 1, 130, 143, 122,
      28, 127, 179, 238, 173, 97, 113, 33, 185, 200,
      0, 232, 169, 12, 220, 192, 211, 240, 244, 18,
      154, 150, 116, 199, 123, 94, 196, 60, 34, 132,
      203, 35, 19, 114, 96, 162, 124, 149, 217, 194,
      178, 254, 57, 176, 110, 112,
    )

    /**
     * Both arrays have 24 slots and are paired index for index: the second caches the decoded form
     * of the first.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(24)
      val count = unpackStrings("", 8, 19, strings, 0)
      // The second block is written from the count the first returned, so the blocks fill
      // consecutive slots.
      unpackStrings("", 7, 47, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(24)
    }

    // Splits a packed block into length-prefixed entries, unmasks each and stores it from `start` on
    private fun unpackStrings(data: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      // Each entry's length is the char just after it. With pos starting at -1 and firstLength 8,
      // the first entry is chars 0 to 7. Then pos becomes 8, the next length is read from char 8,
      // and pos++ moves to 9.
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (data.isEmpty()) return count
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        var i = 0
        do {
          // The mask repeats every seven positions: index 7 uses UNPACK_KEYS[0] again.
          chars[i] = (chars[i].code xor (seed xor UNPACK_KEYS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) {
          return count
        }
        length = data[pos].code
      }
    }

    // Decodes an encoded string constant on first use and caches it
    private fun decodeString(selector: Int, keyBits: Int, salt: Int): String {
      // Only the low 16 bits of the mixed value are kept; getOrNull below also covers an index
      // past the 24 slots.
      val index = (selector xor salt xor 0xffffb342.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(index) == null) return ""
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char selects the offset that both starting keys
        // subtract.
        val offset = KEY_OFFSETS[chars[0].code and 0xff]
        val mix = keyBits xor salt
        // The even key starts from the low byte of mix and the odd key from its second byte. A
        // negative result wraps into 0..255: a low byte of 10 with offset 30 gives -20, then 236.
        var evenKey = (mix and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mix and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so chars of
            // each parity must be decoded in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached after the first call, so repeated log messages decode their text only once.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    private fun onStateChanged(connection: SocketConnection, maybe: Maybe<ConnectionState>, state: ConnectionState) {
      // Logged at info level, unlike the debug and trace messages in runLoop.
      logger().info(connection.stateChangeDescription(maybe.asNullable, state))
    }

    private fun onJobCancelled(connection: SocketConnection, job: Job) {
      // The job is cancelled before the channel is closed; closing is what ends the isConnected
      // polling in runLoop.
      job.cancel()
      if (connection.channel.isOpen) {
        val log = logger()
        try {
          connection.channel.close()
        }
        catch (pce: ProcessCanceledException) {
          // Both cancellation kinds propagate; any other error from close is only logged.
          throw pce
        }
        catch (ce: CancellationException) {
          throw ce
        }
        catch (e: Throwable) {
          log.warn(null, e)
        }
      }
    }

    /**
     * The Boolean from finishConnect is not used, because runLoop polls isConnected instead.
     */
    private fun tryFinishConnect(connection: SocketConnection) = connection.channel.finishConnect()
  }
}
