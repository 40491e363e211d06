package com.jetbrains.rd.platform.codeWithMe.enums

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.trace
import com.jetbrains.rd.platform.codeWithMe.config.registry.options.CodeWithMeRegistry
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.DataFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.Frame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.HeartbeatFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.InboundFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.SyncRequestFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.SyncResponseFrame
import com.jetbrains.rd.platform.codeWithMe.transport.api.ChannelEndpoint
import com.jetbrains.rd.platform.codeWithMe.transport.api.Transport2
import com.jetbrains.rd.platform.codeWithMe.connect.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

class FrameTransport(lifetime: Lifetime, peerId: String, isGuest: Boolean) : ChannelEndpoint {
  override val name: String = decode(689297130 - 42005, 689297130 - 33720, 87058297841089L.toInt()) + peerId

  private val sequence = AtomicInteger(1)

  private val confirmedNumber = AtomicInteger(0)
  private val pendingFrames = LinkedBlockingQueue<DataFrame>()
  private val pendingBytes = AtomicLong(0)

  private val channelId: String = if (isGuest) "" else ""

  private val outgoing = Channel<DataFrame>(Channel.UNLIMITED)

  private val transportRef = AtomicReference<TransportInfo?>(null)
  private val transport: TransportInfo
    get() = transportRef.get()
            ?: throw IllegalStateException(name + decode(1090240260 + 35048, 1090240260 + 31549, 137669791420670L.toInt()))
  private val sendLock = Mutex()

  private val pendingTransportRef = AtomicReference<TransportInfo?>(null)

  fun getPendingBytes() = pendingBytes.get()

  init {
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
                                                   decode(689297130 - 42006, 689297130 - 36209, 87058297841089L.toInt()),
                                                   CodeWithMeRegistry.instance.staleConnectionCheckTimeout,
                                                   { outgoing.close() },
                                                   Dispatchers.IO) {
      // queued data frames are kept for replay and written to the current transport unless a replay is running
      for (frame in outgoing) {
        sendLock.withLock {
          enqueue(frame)
          if (pendingTransportRef.get() == null && transportRef.get() != null) {
            transmit(frame)
          }
        }
      }
    }
  }

  fun setTransport(transportInfo: TransportInfo) {
    pendingTransportRef.set(transportInfo)
    transportRef.set(transportInfo)
  }
  fun sendBytes(bytes: ByteArray) {
    // numbering and queueing happen together, so frames reach the outgoing channel in their order
    synchronized(sequence) {
      val frame = DataFrame(sequence = sequence.getAndIncrement(), confirmed = confirmedNumber.get(), bytes)
      dispatch(frame)
    }
  }

  fun dispatch(frame: Frame) {
    val seed = 98861509511691L.toInt()
    when (frame) {
      is InboundFrame -> sendFrame(frame)
      is DataFrame -> resendFrame(frame)
      is HeartbeatFrame -> handleHeartbeat(frame)
      else ->
        logger.error(decode(47709480 - 8211, 47709480 - 21834, seed) + InboundFrame::class.simpleName +
                     decode(47709480 - 8212, -47709480 - -19803, seed) + DataFrame::class.simpleName +
                     decode(47709480 - 8209, 47709480 - 26319, seed) + frame +
                     decode(47709480 - 8210, 47709480 - 27074, seed))
    }
  }

  private fun handleHeartbeat(frame: HeartbeatFrame) {
    if (!transport.getTransport2().pendingBytes()) return
    transmit(frame)
  }

  private fun sendFrame(frame: InboundFrame) {
    val seed = 70032948912963L.toInt()
    if (!transport.getTransport2().pendingBytes()) return
    logger.trace {
      name + decode(787861770 - 40113, 787861770 - 28622, seed) + channelId +
      decode(787861770 - 40114, 787861770 - 24407, seed) + frame
    }
    transmit(frame)
  }

  private fun resendFrame(frame: DataFrame) {
    enqueueOutgoing(frame)
  }

  suspend fun receiveFrame(): InboundFrame {
    val seed = 113555197835827L.toInt()
    logger.trace { name + decode(-557440710 - 46095, -557440710 - 61493, seed) + transportRef.get()?.name }
    val frame = try {
      try {
        val received = transport.getTransport2().receive()
        check(received is InboundFrame) { name + decode(-557440710 - 46096, 557440710 + 42530, seed) + received }
        received
      }
      catch (e: Throwable) {
        if (e !is CancellationException) logger.warn(e)
        throw e
      }
    }
    catch (e: Throwable) {
      logger.trace { name + decode(-557440710 - 46086, -557440710 - 43657, seed) }
      throw e
    }
    logger.trace { name + decode(-557440710 - 46085, -557440710 - 54120, seed) }
    return frame
  }

  fun acceptsFrame(frame: Frame): Boolean {
    val seed = 91275096893198L.toInt()
    logger.trace {
      name + decode(1548067770 + 19538, -1548067770 - 21626, seed) + channelId +
      decode(1548067770 + 19539, -1548067770 - -2762, seed) + frame
    }
    if (frame is HeartbeatFrame) return false
    if (frame !is DataFrame) { logger.warn(decode(1548067770 + 19540, 1548067770 + 11926, seed) + frame); return false }
    sendToChannel(frame)
    return validateSequence(frame).also { logger.trace { name + decode(1548067770 + 19541, 1548067770 + 10831, seed) + it } }
  }

  fun close() {
    logger.info(name + decode(-399108150 - 18286, 399108150 + 35200, 45260764481362L.toInt()))
    clearTransports()
  }

  private fun enqueueOutgoing(frame: DataFrame) = checkSendResult(outgoing.trySend(frame))

  private fun checkSendResult(result: ChannelResult<Unit>) {
    when {
      result.isSuccess -> {}
      result.isFailure -> throw result.exceptionOrNull() ?: return
    }
  }

  private fun transmit(frame: Frame) {
    val seed = 67001505393911L.toInt()
    logger.trace {
      name + decode(-15597330 - -31498, 15597330 - 15928, seed) + channelId +
      decode(-15597330 - -31501, 15597330 - 27190, seed) + frame
    }
    try {
      currentTransportApi.send(frame)
    } catch (e: Throwable) {
      when (e) {
        is ClosedChannelException,
        is IOException -> {
          logger.warn(name + decode(-15597330 - -31500, -15597330 - -3491, seed) + e.message, e)
          logger.warn(name + decode(-15597330 - -31503, 15597330 - 32359, seed))
        }
        else -> {
          logger.error(name + decode(-15597330 - -31502, -15597330 - -29104, seed) + e.message)
          throw e
        }
      }
    }
  }

  private val currentTransportApi: Transport2
    get() = transport.getTransport2()

  private fun sendToChannel(frame: DataFrame) {
    logger.trace { decode(-1979943420 + 38288, 1979943420 - 41495, 92756093623452L.toInt()) + frame }
    confirmUpTo(frame.confirmed())
  }

  private fun validateSequence(frame: DataFrame): Boolean {
    val seed = 17078979823785L.toInt()
    val c = confirmedNumber.get() + 1
    val n = frame.sequence()

    if (c != n) {
      logger.warn(name + decode(2105115270 - 8934, 2105115270 - 4239, seed) + channelId +
                  decode(2105115270 - 8935, 2105115270 - 32504, seed) + (confirmedNumber.get() + 1) +
                  decode(2105115270 - 8936, -2105115270 - -29638, seed) + frame.sequence())
    }

    if (confirmedNumber.get() < frame.sequence()) {
      logger.trace {
        name + decode(2105115270 - 8937, 2105115270 - 27570, seed) + confirmedNumber.get() +
        decode(2105115270 - 8938, 2105115270 - 18139, seed) + frame.sequence()
      }
      confirmedNumber.set(frame.sequence())
      return true
    }
    else {
      logger.warn(name + decode(2105115270 - 8939, -2105115270 - -32497, seed) + confirmedNumber.get() +
                  decode(2105115270 - 8940, 2105115270 - 18311, seed) + frame.sequence() +
                  decode(2105115270 - 8941, 2105115270 - 15207, seed))
      return false
    }
  }

  suspend fun sendAll(originalTransport: TransportInfo) {
    val seed = 18960370423509L.toInt()
    logger.info(name + decode(1910214180 - 35904, 1910214180 - 21443, seed) + pendingFrames.size)

    val confirmFrame = SyncRequestFrame.create(confirmedNumber.get())
    dispatch(confirmFrame)

    // the peer answers with the last frame number it has confirmed
    val response = receiveFrame()
    check(response is SyncResponseFrame) { decode(1910214180 - 35897, 1910214180 - 15468, seed) + response }
    logger.debug { name + decode(1910214180 - 35898, 1910214180 - 21333, seed) + response.confirmed() }
    confirmUpTo(response.confirmed())

    sendLock.withLock {
      pendingFrames.forEachIndexed { index, frame ->
        logger.debug {
          name + decode(1910214180 - 35899, 1910214180 - 28619, seed) + (index + 1) +
          decode(1910214180 - 35900, 1910214180 - 3967, seed) + channelId +
          decode(1910214180 - 35893, -1910214180 - -25346, seed) + frame
        }
        if (transportRef.get() != originalTransport || !coroutineContext.isActive) return
        runCatching { transmit(frame) }.getOrLogException(logger)
      }
      pendingTransportRef.compareAndExchange(originalTransport, null)
    }
  }

  private fun confirmUpTo(remoteFrameConfirmedNumber: Int) {
    val seed = 129386633239130L.toInt()
    while (pendingFrames.size > 0) {
      val frame = peekFrame()
      if (frame.sequence() == remoteFrameConfirmedNumber) {
        dequeue()
        return
      }
      if (frame.sequence() >= remoteFrameConfirmedNumber) {
        logger.trace {
          name + decode(-743429040 - 24317, -743429040 - 18764, seed) + channelId +
          decode(-743429040 - 24276, -743429040 - 22716, seed) + remoteFrameConfirmedNumber +
          decode(-743429040 - 24275, -743429040 - 31903, seed) + frame.sequence() +
          decode(-743429040 - 24291, 743429040 + 36867, seed) + remoteFrameConfirmedNumber
        }
        break
      }
      logger.trace {
        name + decode(-743429040 - 24317, -743429040 - 18764, seed) + channelId +
        decode(-743429040 - 24302, -743429040 - 35030, seed) + remoteFrameConfirmedNumber +
        decode(-743429040 - 24301, -743429040 - 28946, seed) + frame.sequence() +
        decode(-743429040 - 24291, 743429040 + 36867, seed) + remoteFrameConfirmedNumber
      }
      dequeue()
    }
  }

  private fun enqueue(frame: DataFrame) {
    logger.trace { name + decode(-1791726900 + 52717, -1791726900 + 38384, 13135801675677L.toInt()) + frame }
    pendingFrames.offer(frame);
    pendingBytes.addAndGet(frame.size().toLong())
  }

  private fun dequeue(): DataFrame {
    val frame = pendingFrames.poll()
    pendingBytes.addAndGet(-frame.size().toLong())
    return frame
  }

  private fun peekFrame(): DataFrame {
    return pendingFrames.peek()
  }

  private fun clearTransports() {
    transportRef.set(null)
    pendingTransportRef.set(null)
  }

  private companion object {
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    private val decodedStrings = arrayOfNulls<String>(53)

    // splits the length-prefixed blobs into the masked string table
    private fun loadEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(53)
      var count = 0
      var blob = ""
      var length = blob.length
      var segmentLength = 8
      var key = 40
      var pos = -1
      var secondBlob = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (length == 0) return strings
        pos++
        strings[count++] = unmask(blob.substring(pos, pos + segmentLength), key)
        pos += segmentLength
        if (pos < length) {
          segmentLength = blob[pos].code
          continue
        }
        if (secondBlob) return strings
        secondBlob = true
        blob = ""
        length = blob.length
        segmentLength = 9
        key = 49
        pos = -1
      }
    }

    private fun unmask(segment: String, key: Int): String {
      val chars = segment.toCharArray()
      var i = 0
      do {
        val mask = when (i % 7) { 0 -> 110; 1 -> 86; 2 -> 126; 3 -> 117; 4 -> 41; 5 -> 16; else -> 64 }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
        i++
      } while (i < chars.size)
      return String(chars).intern()
    }

    private fun shiftFor(value: Int): Int = when (value) {
      0 -> 36; 1 -> 152; 2 -> 248; 3 -> 137; 4 -> 68; 5 -> 84; 6 -> 194; 7 -> 76
      8 -> 5; 9 -> 254; 10 -> 18; 11 -> 237; 12 -> 35; 13 -> 236; 14 -> 238; 15 -> 2
      16 -> 159; 17 -> 140; 18 -> 185; 19 -> 139; 20 -> 239; 21 -> 45; 22 -> 65; 23 -> 160
      24 -> 16; 25 -> 70; 26 -> 71; 27 -> 106; 28 -> 118; 29 -> 38; 30 -> 243; 31 -> 200
      32 -> 94; 33 -> 14; 34 -> 42; 35 -> 209; 36 -> 187; 37 -> 161; 38 -> 83; 39 -> 231
      40 -> 82; 41 -> 121; 42 -> 22; 43 -> 255; 44 -> 33; 45 -> 90; 46 -> 8; 47 -> 114
      48 -> 58; 49 -> 79; 50 -> 249; 51 -> 172; 52 -> 7; 53 -> 30; 54 -> 158; 55 -> 47
      56 -> 32; 57 -> 93; 58 -> 78; 59 -> 122; 60 -> 234; 61 -> 12; 62 -> 201; 63 -> 198
      64 -> 223; 65 -> 98; 66 -> 57; 67 -> 115; 68 -> 69; 69 -> 247; 70 -> 3; 71 -> 53
      72 -> 143; 73 -> 27; 74 -> 109; 75 -> 125; 76 -> 66; 77 -> 124; 78 -> 179; 79 -> 37
      80 -> 229; 81 -> 207; 82 -> 26; 83 -> 80; 84 -> 235; 85 -> 233; 86 -> 52; 87 -> 11
      88 -> 81; 89 -> 29; 90 -> 46; 91 -> 96; 92 -> 240; 93 -> 138; 94 -> 144; 95 -> 242
      96 -> 74; 97 -> 62; 98 -> 130; 99 -> 178; 100 -> 142; 101 -> 169; 102 -> 155; 103 -> 245
      104 -> 86; 105 -> 4; 106 -> 244; 107 -> 153; 108 -> 204; 109 -> 251; 110 -> 103; 111 -> 171
      112 -> 174; 113 -> 110; 114 -> 224; 115 -> 112; 116 -> 92; 117 -> 189; 118 -> 157; 119 -> 195
      120 -> 41; 121 -> 203; 122 -> 85; 123 -> 167; 124 -> 34; 125 -> 17; 126 -> 192; 127 -> 151
      128 -> 177; 129 -> 105; 130 -> 51; 131 -> 220; 132 -> 149; 133 -> 128; 134 -> 28; 135 -> 117
      136 -> 54; 137 -> 126; 138 -> 191; 139 -> 23; 140 -> 102; 141 -> 221; 142 -> 162; 143 -> 206
      144 -> 165; 145 -> 173; 146 -> 166; 147 -> 101; 148 -> 123; 149 -> 163; 150 -> 211; 151 -> 13
      152 -> 95; 153 -> 9; 154 -> 253; 155 -> 227; 156 -> 6; 157 -> 67; 158 -> 119; 159 -> 15
      160 -> 197; 161 -> 184; 162 -> 24; 163 -> 252; 164 -> 39; 165 -> 56; 166 -> 188; 167 -> 133
      168 -> 108; 169 -> 97; 170 -> 107; 171 -> 59; 172 -> 183; 173 -> 218; 174 -> 228; 175 -> 89
      176 -> 225; 177 -> 20; 178 -> 31; 179 -> 199; 180 -> 75; 181 -> 246; 182 -> 99; 183 -> 50
      184 -> 136; 185 -> 145; 186 -> 241; 187 -> 55; 188 -> 63; 189 -> 120; 190 -> 77; 191 -> 182
      192 -> 0; 193 -> 100; 194 -> 72; 195 -> 131; 196 -> 193; 197 -> 250; 198 -> 49; 199 -> 127
      200 -> 146; 201 -> 196; 202 -> 226; 203 -> 21; 204 -> 176; 205 -> 134; 206 -> 116; 207 -> 73
      208 -> 64; 209 -> 91; 210 -> 25; 211 -> 232; 212 -> 113; 213 -> 43; 214 -> 60; 215 -> 104
      216 -> 214; 217 -> 222; 218 -> 111; 219 -> 164; 220 -> 44; 221 -> 40; 222 -> 181; 223 -> 213
      224 -> 129; 225 -> 170; 226 -> 216; 227 -> 217; 228 -> 1; 229 -> 10; 230 -> 156; 231 -> 48
      232 -> 202; 233 -> 186; 234 -> 180; 235 -> 205; 236 -> 219; 237 -> 150; 238 -> 215; 239 -> 141
      240 -> 135; 241 -> 175; 242 -> 132; 243 -> 210; 244 -> 208; 245 -> 148; 246 -> 212; 247 -> 19
      248 -> 230; 249 -> 154; 250 -> 61; 251 -> 190; 252 -> 88; 253 -> 147; 254 -> 168
      else -> 87
    }

    // looks up a masked string by key and unmasks it once, caching the result
    fun decode(indexKey: Int, maskKey: Int, salt: Int): String {
      val index = (indexKey xor salt xor 0xffffd716.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(index) == null) return ""
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = shiftFor(chars[0].code and 0xff)
        val mixed = maskKey xor salt
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) evenMask += 256
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) oddMask += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
