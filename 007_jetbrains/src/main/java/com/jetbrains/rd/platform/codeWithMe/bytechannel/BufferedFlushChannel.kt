/*
 * Buffers outgoing bytes in memory and sends them to a wrapped channel from a background daemon
 * thread, in batches. A write call queues the remaining bytes of its buffer and returns at once.
 * The flush thread waits for the first queued buffer, sleeps for flushTimeout so that more writes
 * can pile up, and then sends the whole queue with gathering writes. Write errors either close the
 * wrapped channel or are stored in lastFailure, which ends the flush loop and makes later writes
 * rethrow the error. Reads go straight through, and the log text comes from a table decoded by the
 * companion object.
 */
package com.jetbrains.rd.platform.codeWithMe.bytechannel

import com.jetbrains.rd.platform.codeWithMe.transport.api.ChannelEndpoint
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.catch
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.concurrency.AppExecutorUtil
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit
import tlschannel.NeedsWriteException

private val logger = logger<BufferedFlushChannel<*>>()

/**
 * T must be both a ByteChannel and a GatheringByteChannel, so that flushPending can hand an array
 * of buffers to a single write call.
 */
internal class BufferedFlushChannel<out T : ByteChannel>(private val lifetime: Lifetime,
                                                         private val channelName: String,
                                                         private val channel: T,
                                                         private val flushTimeout: Duration)
  : ChannelEndpoint, ByteChannel where T : GatheringByteChannel {
  // This queue hands data from writers to the flush thread. The no-argument LinkedBlockingQueue
  // has no practical bound, so put in write does not wait.
  private val pendingBuffers: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  // Holds a recorded error, set only by onError. While it is non-null the flush loop stops and
  // every write throws it.
  private val lastFailure = AtomicReference<Throwable?>()
  private val threadName = decryptString(1899073230 + 22617, -1899073230 - 5586, 7118659910505L.toInt()) + channelName

  init {
    // The thread is a daemon, so it does not keep the JVM running. It starts as soon as the
    // instance is built, not on first write.
    val flushThread = thread(isDaemon = true,
                             name = decryptString(1899073230 + 22610, -1899073230 - 20918, 7118659910505L.toInt()) + channelName,
                             priority = Thread.MAX_PRIORITY) {
      val key = 82364696707301L.toInt()
      logger.debug(decryptString(108879025, -108859663, key) + channelName + decryptString(108879026, -108885871, key))
      try {
        // The loop runs until an error is recorded or the thread is interrupted by
        // stopFlushThread.
        while (null == lastFailure.get() && !Thread.currentThread().isInterrupted) {
          if (logger.isTraceEnabled())
            logger.trace(decryptString(108879010, -108872011, key) + channelName + decryptString(108879027, 108882849, key))
          // Waits up to one second for data. On timeout lastBuffer is null, and flushPending
          // accepts that.
          val lastBuffer = pendingBuffers.poll(1000L, TimeUnit.MILLISECONDS)
          if (logger.isTraceEnabled())
            logger.trace(decryptString(108879010, -108872011, key) + channelName + decryptString(108879028, -108868384, key) + pendingBuffers.size)
          // The delay lets writes batch up. With flushTimeout of 20 ms, writes that arrive within
          // about 20 ms of the first one go out in one gathering write. An interrupt during the
          // sleep ends the loop through the InterruptedException handler.
          Thread.sleep(flushTimeout.toLong(DurationUnit.MILLISECONDS))
          flushPending(lastBuffer)
          // Buffers queued during the last flush are sent right away, without another poll and
          // sleep cycle.
          while (pendingBuffers.isNotEmpty() && null == lastFailure.get()) {
            flushPending()
          }
        }
      }
      catch (ex : InterruptedException) {
        logger.debug(decryptString(108879010, -108872011, key) + channelName + decryptString(108879029, -108856336, key))
      }
      catch (ex : Throwable) {
        logger.error(decryptString(108879010, -108872011, key) + channelName + decryptString(108879030, 108919170 - 32130, key) + ex.message, ex)
      }
      logger.debug(decryptString(108879010, -108872011, key) + channelName + decryptString(108879031, -108919170 - -31397, key))
    }

    // The stop action is registered only while the lifetime is still alive.
    lifetime.onTerminationIfAlive { stopFlushThread(flushThread) }
  }

  // The joins run on the application pool, so terminating the lifetime does not block the caller
  // for up to a second.
  private fun stopFlushThread(flushThread: Thread) {
    val key = 93131580298082L.toInt()
    if (logger.isTraceEnabled())
      logger.trace(decryptString(-490549467, 490548530, key) + channelName + decryptString(-490549443, -490555241, key))

    // Give the flush loop a chance to finish on its own before interrupting it
    AppExecutorUtil.getAppExecutorService().execute {
      val warnKey = 8478586412371L.toInt()
      catch {
        // The first join gives an ongoing flush up to 500 ms to finish. The interrupt then wakes
        // poll or sleep, and the second join waits another 500 ms before the warning.
        flushThread.join(500)
        flushThread.interrupt()
        flushThread.join(500)
        if (flushThread.isAlive)
        {
          logger.warn(decryptString(320990430 - 27594, -320990430 - -20449, warnKey) + channelName + decryptString(320990430 - 27552, -320990430 - -21194, warnKey))
        }
      }
    }
  }

  override val name: String
    get() = threadName

  // Reflects only the wrapped channel, not the lifetime or the flush thread.
  override fun isOpen(): Boolean {
    return channel.isOpen
  }

  // Does not stop the flush thread. Flushes after this point fail on the closed channel and go
  // through onWriteFailure.
  override fun close() {
    val key = 11169775385771L.toInt()
    if (logger.isTraceEnabled())
      logger.trace(decryptString(-1434561150 - -2910, 1434561150 - 4606, key) + channelName + decryptString(-1434561150 - -2911, 1434561150 - 1983, key))

    channel.close()
  }

  // Reads bypass the queue entirely.
  override fun read(dst: ByteBuffer): Int {
    return channel.read(dst)
  }

  override fun write(src: ByteBuffer): Int {
    val key = 48389286880209L.toInt()
    // Refuses new data once the wrapped channel is closed or the lifetime has ended.
    if (!isOpen() || lifetime.isNotAlive) {
      if (logger.isTraceEnabled())
        logger.trace(decryptString(-2109636714, 2109644161, key) + channelName + decryptString(-2109636713, 2109652315, key) + isOpen() +
                     decryptString(-2109636720, -2109647923, key) + lifetime.isAlive)

      throw ClosedChannelException()
    }

    // A recorded error is rethrown to every later caller, not only the first one.
    lastFailure.get()?.also {
      if (logger.isTraceEnabled())
        logger.trace(decryptString(-2109636714, 2109644161, key) + channelName + decryptString(-2109636719, 2109658902, key))
      throw it
    }

    // An empty source queues nothing and reports 0.
    val toWrite = src.remaining()
    if (toWrite <= 0)
      return 0

    // Queues a fresh buffer that wraps the array returned by copyRemaining. The count returned to
    // the caller covers bytes that are only queued, not yet written.
    pendingBuffers.put(ByteBuffer.wrap(src.copyRemaining()))
    if (logger.isTraceEnabled())
      logger.trace(decryptString(-2109636714, 2109644161, key) + channelName + decryptString(-2109636718, 2109640821, key) + toWrite +
                   decryptString(-2109636717, 2109636867, key))

    return toWrite
  }

  // The buffer taken by poll goes first, so the batch keeps queue order when drainTo appends the
  // rest.
  private fun flushPending(firstElement: ByteBuffer? = null) {
    val key = 55229940212874L.toInt()
    val currentBuffers = ArrayList<ByteBuffer>()
    if (firstElement != null)
      currentBuffers.add(firstElement)

    pendingBuffers.drainTo(currentBuffers)
    // Happens when poll timed out and nothing arrived since.
    if (currentBuffers.isEmpty())
      return

    try {
      // The array and the list refer to the same buffer objects. Positions advanced by write are
      // therefore visible to the hasRemaining check.
      val objectToWrite = currentBuffers.toTypedArray()
      if (logger.isTraceEnabled())
        logger.trace(decryptString(955762440 - 3643, -955762440 - -8674, key) + channelName + decryptString(955762440 - 3633, 955762440 - 8585, key) +
                     currentBuffers.sumBy { it.remaining() } + decryptString(955762440 - 3634, -955762440 - -8659, key))

      // Repeats to cover partial writes. With three 100-byte buffers and a write that takes 150
      // bytes, the first buffer is empty, the second has 50 left, and the loop writes again.
      while (currentBuffers.any { x -> x.hasRemaining() }) {
        channel.write(objectToWrite)
      }
    }
    catch (t: ClosedByInterruptException) {
      onWriteFailure(t, currentBuffers)
    }
    catch (t: java.lang.InterruptedException) {
      onWriteFailure(t, currentBuffers)
    }
    catch (t: java.nio.channels.ClosedChannelException) {
      onWriteFailure(t, currentBuffers)
    }
    catch (t: NeedsWriteException) {
      onWriteFailure(t, currentBuffers)
    }
    catch (t: Throwable) {
      onError(t)
      onWriteFailure(t, currentBuffers)
    }
  }

  // Logs the error, warns if any bytes were left unsent, and closes the wrapped channel if it is
  // still open. After that, write throws ClosedChannelException.
  private fun onWriteFailure(t: Throwable, currentBuffers: List<ByteBuffer>): Unit {
    val key = 90842527320798L.toInt()
    logger.warn(decryptString(-325971090 - -17195, 325971090 - 14340, key) + channelName + decryptString(-325971090 - -17170, -325971090 - -19314, key), t)

    if (currentBuffers.any { x -> x.hasRemaining() }) {
      logger.warn(decryptString(-325971090 - -17195, 325971090 - 14340, key) + channelName + decryptString(-325971090 - -17177, 325971090 + 461, key))
    }

    // Skips a second close when the channel is already closed.
    if (!isOpen()) return
    logger.info(decryptString(-325971090 - -17195, 325971090 - 14340, key) + channelName + decryptString(-325971090 - -17176, 325971090 - 23420, key))
    close()
  }

  // When the message contains a certain text, ignoring case, the error is only logged together
  // with the open state. Any other error, including one with a null message, is logged and stored,
  // which stops the flush loop.
  private fun onError(t: Throwable) {
    val key = 125196780598733L.toInt()
    if (t.message?.contains(decryptString(-1516086690 - -3896, -1516086690 - 6058, key), ignoreCase = true) ?: false)
    {
      logger.warn(decryptString(-1516086690 - -3884, 1516086690 - 6661, key) + channelName + decryptString(-1516086690 - -3897, -1516086690 - -4407, key) + isOpen())
    }
    else
    {
      logger.warn(decryptString(-1516086690 - -3884, 1516086690 - 6661, key) + channelName + decryptString(-1516086690 - -3898, 1516086690 - 2025, key), t)
      lastFailure.set(t)
    }
  }

  companion object {
    // Per-position masks applied while unpacking the string table
    private val MASKS = intArrayOf(58, 16, 122, 65, 20, 124, 41)

    // Offsets selected by the first character of an encoded entry
    private val SUBSTITUTIONS = intArrayOf(
      4, 204, 91, 183, 28, 16, 225, 88, 52, 252,
      131, 104, 102, 209, 169, 152, 11, 201, 141, 71,
      174, 41, 156, 215, 35, 135, 14, 155, 228, 218,
      29, 75, 138, 239, 85, 117, 153, 172, 21, 235,
      176, 99, 119, 180, 164, 10, 208, 9, 212, 23,
      249, 191, 44, 3, 165, 188, 12, 0, 108, 125,
      66, 34, 202, 1, 149, 233, 223, 177, 54, 114,
      61, 38, 121, 107, 147, 59, 86, 217, 74, 77,
      200, 73, 226, 250, 84, 122, 178, 192, 51, 20,
      40, 37, 89, 151, 7, 224, 48, 184, 96, 129,
      39, 194, 57, 143, 206, 113, 162, 56, 43, 83,
      243, 5, 19, 248, 112, 140, 150, 221, 133, 97,
      103, 53, 101, 179, 203, 157, 27, 159, 26, 185,
      245, 154, 232, 146, 173, 81, 199, 198, 111, 69,
      98, 145, 94, 246, 148, 190, 42, 241, 72, 189,
      139, 240, 30, 222, 92, 15, 58, 18, 45, 31,
      167, 227, 244, 158, 213, 82, 100, 80, 78, 236,
      193, 68, 49, 137, 254, 115, 171, 205, 47, 210,
      123, 160, 32, 237, 196, 195, 182, 234, 33, 87,
      62, 109, 79, 76, 46, 63, 118, 116, 132, 207,
      13, 93, 229, 144, 25, 136, 219, 161, 36, 65,
      127, 55, 64, 8, 70, 247, 95, 166, 231, 220,
      50, 253, 170, 255, 214, 181, 124, 106, 142, 251,
      2, 120, 60, 22, 67, 197, 17, 175, 238, 211,
      230, 126, 186, 24, 105, 187, 168, 163, 90, 242,
      216, 128, 6, 134, 110, 130)

    /**
     * Holds the unpacked entries. Both arrays have 34 slots, and decryptedStrings caches each
     * entry once it is decoded.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * The second unpack call starts at the index where the first one stopped, so the two segments
     * fill the table back to back.
     */
    init {
      val strings = arrayOfNulls<String>(34)
      val count = unpackStrings("", '\b', 17, strings, 0)
      unpackStrings("", '8', 6, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(34)
    }

    // Splits length-prefixed segments out of data, unmasks them and stores them from start on
    private fun unpackStrings(data: String, firstLength: Char, mask: Int, target: Array<String?>, start: Int): Int {
      // the packed table is not in the project: unpacking stops on empty data
      if (data.isEmpty()) return start
      // Segments are laid out in sequence. The first length comes from firstLength, and every
      // later segment is preceded by a single character giving its length. For example, with a
      // first length of 3, characters 0 to 2 form an entry, character 3 holds the next length, and
      // the next entry starts at 4.
      var count = start
      var length = firstLength.code
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with mask combined with one of the seven MASKS values, chosen
          // by its position in the segment.
          chars[i] = (chars[i].code xor (mask xor MASKS[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length)
          return count
        length = data[position].code
        position++
      }
    }

    // Decodes the table entry selected by index and key once and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Picks a slot from the low 16 bits of index XOR key XOR a constant. The getOrNull call
      // below also catches slots past the 34 entries.
      val slot = (index xor key xor 0x1c4d) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(slot) == null) return ""
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // An offset chosen by the low byte of the first character is subtracted from two bytes of
        // seed XOR key and wrapped into 0 to 255. For example, a byte of 10 with an offset of 30
        // gives -20, then 236.
        val offset = SUBSTITUTIONS[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0)
          evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0)
          oddKey += 256
        for (i in chars.indices) {
          // Even and odd positions use separate running keys. After each character its key is
          // rotated right by 3 bits within 8 bits and XORed with the decoded character, so each
          // result depends on the previous character of the same parity.
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caches the decoded text, so each slot is decoded only once.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
