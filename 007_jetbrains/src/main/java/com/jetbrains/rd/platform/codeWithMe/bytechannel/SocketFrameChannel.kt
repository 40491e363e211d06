package com.jetbrains.rd.platform.codeWithMe.bytechannel

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.Frame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.FrameReader
import com.jetbrains.rd.platform.codeWithMe.transport.api.ChannelEndpoint
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tlschannel.NeedsReadException

/**
 * Sends and receives [Frame]s over a [ByteChannel], each frame prefixed with its size as an Int.
 */
private val logger = logger<SocketFrameChannel>()

class SocketFrameChannel(lifetime: Lifetime, private val channelName: String, private val channel: ByteChannel) : FrameSink, ChannelEndpoint {

  override val name: String = decodeString(85326570 - 13714, 85326570 - 24778, 4793098189677L.toInt()) + channelName + ""

  private val receivedFrames = Signal<Frame>()
  private val errors = Signal<Throwable>()

  // thread running the read loop, joined on termination
  private val readerThread = AtomicReference<Thread?>()

  init {
    lifetime.onTermination {
      logger.info(name + decodeString(1311224280 - 3028, -1311224280 - 14953, 102901810223145L.toInt()))

      joinReader()
    }
  }

  override fun send(frame: Frame) {
    val stringKey = 1209746832305L.toInt()
    val frameBytes = frame.readFrameOf()
    frameBytes.rewind()
    val sizeOfBytes = frameBytes.remaining()
    val size = HEADER_SIZE + sizeOfBytes

    if (logger.isTraceEnabled) {
      logger.trace(name + decodeString(1433905800 + (-25862).toChar().code, -1433905800 - 23585, stringKey) + sizeOfBytes +
                   decodeString(1433905800 + (-25863).toChar().code, -1433905800 - 32723, stringKey))
    }

    val buffer: ByteBuffer
    val isNewBufferUsed = size > BUFFER_SIZE

    if (!isNewBufferUsed) {
      buffer = writeBuffers.get().slice()
      buffer.limit(size)
    }
    else {
      buffer = ByteBuffer.allocate(size)
    }

    buffer.putInt(sizeOfBytes)
    buffer.put(frameBytes)
    buffer.rewind()

    if (!channel.isOpen) {
      if (logger.isTraceEnabled) {
        logger.trace(name + decodeString(1433905800 + (-25864).toChar().code, 1433905800 + (-25614).toChar().code, stringKey))
      }
      return
    }

    if (!channel.writeAll(buffer)) {
      throw IllegalStateException(name + decodeString(1433905800 + (-25849).toChar().code, 1433905800 + (-14777).toChar().code, stringKey))
    }
  }

  override fun adviseFrames(lifetime: Lifetime, handler: (Frame) -> Unit) {
    receivedFrames.advise(lifetime, handler)
  }

  override fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit) {
    errors.advise(lifetime, handler)
  }

  override fun start() {
    val stringKey = 126511694658880L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(name + decodeString(862047390 - (-30428).toChar().code, -862047390 - -(-23029).toChar().code, stringKey))
    }
    if (!channel.isOpen) {
      throw IllegalStateException(name + decodeString(862047390 - (-30429).toChar().code, 862047390 - (-26900).toChar().code, stringKey) + channel +
                                  decodeString(862047390 - (-30426).toChar().code, 862047390 - 25328, stringKey))
    }

    val newReaderThread = Thread { readLoop() }
    newReaderThread.name = decodeString(862047390 - (-30427).toChar().code, 862047390 - (-16218).toChar().code, stringKey) + channelName
    newReaderThread.isDaemon = true
    newReaderThread.start()

    val previousReaderThread = readerThread.getAndSet(newReaderThread)
    if (previousReaderThread != null) {
      throw IllegalStateException(name + decodeString(862047390 - (-30408).toChar().code, 862047390 - (-25576).toChar().code, stringKey))
    }
  }

  override suspend fun receive(): Frame? {
    require(readerThread.get() == null) {
      decodeString(-1356574500 - 21844, -1356574500 - 22429, 56931148105135L.toInt())
    }

    return withContext(Dispatchers.IO) {
      readFrame()
    }
  }

  private fun readLoop() {
    val stringKey = 101830990463730L.toInt()

    try {
      logger.info(name + decodeString(-1610850300 - -7380, 1610850300 + 6367, stringKey))

      while (channel.isOpen) {
        val frame = readFrame()
        if (frame == null) {
          logger.info(name + decodeString(-1610850300 - -7381, -1610850300 - -7257, stringKey))
          break
        }

        receivedFrames.fire(frame)
      }

      logger.info(name + decodeString(-1610850300 - -7382, 1610850300 + 16251, stringKey) + channel.hashCode() +
                  decodeString(-1610850300 - -7383, -1610850300 - -1120, stringKey) + channel.isOpen + "")
      Thread.sleep(500)
    }
    catch (e: ClosedByInterruptException) {
      logger.info(name + decodeString(-1610850300 - -7392, 1610850300 + 8801, stringKey))
    }
    catch (ignore: InterruptedException) {
      logger.info(name + decodeString(-1610850300 - -7393, -1610850300 - 6666, stringKey))
    }
    catch (e: ClosedChannelException) {
      logger.info(name + decodeString(-1610850300 - -7394, 1610850300 + 17898, stringKey))
    }
    catch (ignore: NeedsReadException) {
      logger.info(name + decodeString(-1610850300 - -7395, -1610850300 - -4235, stringKey))
    }
    catch (e: Throwable) {
      val msg = e.message
      logger.info(name + decodeString(-1610850300 - -7388, -1610850300 - 2932, stringKey) + msg)

      val isExpected = msg != null && !msg.contains(decodeString(-1610850300 - -7389, -1610850300 - 13009, stringKey))
      if (isExpected) {
        if (e !is IOException) {
          logger.error(name + decodeString(-1610850300 - -7390, 1610850300 - 4930, stringKey) + msg, e)
        }
        logger.info(name + decodeString(-1610850300 - -7391, 1610850300 + 4094, stringKey) + msg)
        errors.fire(e)
      }
    }

    try {
      logger.info(name + decodeString(-1610850300 - -7400, 1610850300 + 4373, stringKey) + channel.hashCode() +
                  decodeString(-1610850300 - -7401, 1610850300 + 17710, stringKey) + channel.isOpen +
                  decodeString(-1610850300 - -7402, -1610850300 - 11685, stringKey) + channel.hashCode() + "")
      channel.close()
    }
    catch (ignore: Throwable) {
    }
  }

  /**
   * Returns null if the channel is closed or the header can't be read;
   * throws [IllegalStateException] on an invalid size or an incomplete frame.
   */
  private fun readFrame(): Frame? {
    val stringKey = 74378882430299L.toInt()
    if (!channel.isOpen) {
      logger.warn(name + decodeString(1361161950 + (-25439).toChar().code, -1361161950 - 26237, stringKey))
      return null
    }

    val bufferLocal = readBuffers.get()
    bufferLocal.rewind()
    val buffer = bufferLocal.slice()
    buffer.limit(HEADER_SIZE)
    if (!channel.readAll(buffer)) {
      logger.warn(name + decodeString(1361161950 + (-25440).toChar().code, -1361161950 + -(-18768).toChar().code, stringKey))
      return null
    }

    bufferLocal.rewind()
    val sizeOfBytes = bufferLocal.int
    if (sizeOfBytes < 0) {
      throw IllegalStateException(name + decodeString(1361161950 + (-25445).toChar().code, 1361161950 + 30331, stringKey) + sizeOfBytes)
    }

    if (sizeOfBytes > 300_000_000) {
      throw IllegalStateException(name + decodeString(1361161950 + (-25446).toChar().code, 1361161950 + (-14904).toChar().code, stringKey) + sizeOfBytes +
                                  decodeString(1361161950 + (-25443).toChar().code, -1361161950 + -(-18112).toChar().code, stringKey))
    }

    val buffer_: ByteBuffer
    val isNewBufferUsed = sizeOfBytes > BUFFER_SIZE

    if (!isNewBufferUsed) {
      buffer_ = bufferLocal
      buffer_.rewind()
    }
    else {
      buffer_ = ByteBuffer.allocate(sizeOfBytes)
    }

    val readBuffer = buffer_.slice()
    readBuffer.limit(sizeOfBytes)
    if (!channel.readAll(readBuffer)) {
      throw IllegalStateException(name + decodeString(1361161950 + (-25449).toChar().code, 1361161950 + 27570, stringKey) + sizeOfBytes)
    }

    buffer_.rewind()
    val frameBuffer = buffer_.slice()
    frameBuffer.limit(sizeOfBytes)

    if (logger.isTraceEnabled) {
      logger.trace(name + decodeString(1361161950 + (-25450).toChar().code, -1361161950 - 29750, stringKey) + sizeOfBytes)
    }
    return FrameReader.read(frameBuffer)
  }

  private fun joinReader() {
    logger.info(name + decodeString(-1635098250 - 5623, 1635098250 + 23540, 52924222125395L.toInt()))
    val currentTransportReader = readerThread.getAndSet(null)
    if (currentTransportReader != null) {
      ThreadUtil.gracefullyJoinThread(currentTransportReader)
    }
  }

  companion object {
    private const val HEADER_SIZE = 4
    private const val BUFFER_SIZE = 1024 * 64 // 64 kb

    // per-entry key bytes of the string table, selected by the first char of an entry
    private val STRING_KEYS = intArrayOf(
      148, 197, 255, 200, 42, 114, 186, 27, 143, 157, 229, 251, 93, 88, 193, 254,
      78, 20, 56, 162, 178, 201, 5, 13, 222, 167, 206, 43, 69, 35, 236, 137,
      72, 247, 39, 216, 74, 6, 161, 187, 117, 47, 4, 7, 55, 146, 25, 18,
      50, 44, 109, 138, 130, 182, 163, 58, 234, 92, 232, 219, 147, 194, 213, 198,
      108, 173, 107, 116, 67, 192, 139, 71, 99, 238, 191, 135, 156, 10, 160, 17,
      34, 221, 31, 115, 120, 118, 215, 38, 220, 65, 110, 141, 0, 122, 102, 64,
      59, 97, 179, 246, 37, 166, 128, 227, 176, 32, 33, 3, 235, 241, 113, 204,
      86, 209, 8, 205, 23, 136, 77, 80, 111, 183, 207, 94, 19, 82, 212, 104,
      150, 164, 244, 48, 61, 203, 40, 210, 189, 228, 87, 240, 252, 239, 105, 63,
      36, 144, 29, 168, 68, 125, 172, 81, 184, 151, 127, 158, 106, 253, 159, 76,
      91, 242, 96, 250, 62, 188, 237, 30, 14, 248, 89, 70, 185, 1, 199, 133,
      180, 224, 131, 233, 195, 85, 46, 165, 101, 218, 11, 226, 145, 169, 152, 223,
      174, 123, 190, 196, 45, 16, 98, 73, 79, 121, 66, 54, 132, 214, 24, 171,
      154, 41, 75, 15, 155, 177, 142, 134, 52, 103, 100, 202, 181, 28, 245, 95,
      84, 53, 60, 21, 57, 208, 90, 129, 175, 49, 153, 170, 249, 149, 22, 140,
      2, 217, 243, 112, 12, 26, 83, 211, 9, 124, 126, 231, 230, 51, 225, 119
    )

    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(43)

    private val readBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }
    private val writeBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    // splits the packed string tables into entries, each entry prefixed by its length
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(43)
      var count = 0
      var packed = ""
      var length = packed.length
      var chunkLength = 8
      var offset = -1
      var key = 34
      var secondTable = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (length == 0) return strings
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 65
            1 -> 5
            2 -> 6
            3 -> 34
            4 -> 25
            5 -> 125
            else -> 54
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < length) {
          chunkLength = packed[offset].code
          continue
        }
        if (secondTable) {
          return strings
        }
        packed = ""
        length = packed.length
        chunkLength = 10
        offset = -1
        key = 51
        secondTable = true
      }
    }

    private fun decodeString(id: Int, seed: Int, key: Int): String {
      val slot = (id xor key xor 0xfffffe36.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(slot) == null) return ""
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = STRING_KEYS[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
