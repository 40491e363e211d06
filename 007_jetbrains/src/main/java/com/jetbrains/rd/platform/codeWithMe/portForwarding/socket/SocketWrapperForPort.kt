package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.setScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import io.opentelemetry.api.metrics.LongCounter
import io.opentelemetry.api.metrics.Meter
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.Arrays
import kotlin.concurrent.thread

class SocketWrapperForPort(
  private val lifetime: Lifetime,
  private val rdPort: RdForwardedPort
) {
  companion object {
    private val unpackMasks = intArrayOf(13, 64, 32, 103, 45, 28, 86)

    private val decodeShifts = intArrayOf(
      109, 195, 225, 243, 251, 148, 141, 74, 254, 246,
      76, 23, 73, 140, 201, 160, 81, 204, 216, 9,
      54, 252, 31, 11, 28, 4, 248, 242, 110, 167,
      215, 41, 119, 142, 18, 176, 1, 48, 91, 92,
      159, 22, 97, 25, 158, 175, 173, 239, 33, 67,
      135, 82, 154, 168, 134, 210, 72, 112, 32, 50,
      209, 213, 7, 39, 202, 8, 10, 244, 165, 129,
      106, 186, 179, 46, 214, 144, 77, 123, 2, 177,
      146, 162, 152, 236, 113, 104, 138, 166, 237, 193,
      212, 64, 34, 108, 181, 205, 71, 12, 68, 235,
      120, 128, 79, 60, 70, 203, 253, 115, 102, 80,
      3, 53, 164, 157, 198, 96, 137, 66, 218, 130,
      124, 156, 47, 143, 37, 52, 147, 43, 217, 125,
      228, 15, 171, 170, 107, 161, 163, 103, 132, 17,
      178, 61, 83, 229, 187, 226, 127, 62, 101, 27,
      36, 206, 40, 139, 150, 63, 88, 155, 250, 55,
      191, 16, 24, 151, 90, 49, 20, 0, 78, 211,
      121, 95, 5, 200, 245, 94, 122, 87, 59, 224,
      188, 227, 86, 232, 38, 221, 153, 85, 189, 89,
      98, 180, 199, 192, 118, 99, 93, 57, 29, 238,
      6, 231, 84, 75, 196, 185, 111, 247, 220, 42,
      136, 116, 169, 100, 219, 51, 207, 126, 114, 183,
      222, 234, 56, 65, 223, 44, 26, 249, 174, 240,
      230, 149, 197, 184, 35, 69, 19, 117, 105, 133,
      58, 208, 131, 45, 145, 233, 30, 14, 13, 190,
      255, 172, 182, 21, 241, 194
    )

    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(56)

    private val logger = Logger.getInstance(Companion::class.java)

    // each packed literal holds length-prefixed segments; the first segment's length is given separately
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(56)
      var count = 0
      for ((packed, firstLength, mask) in listOf(Triple("", 8, 124), Triple("", 50, 9))) {
        var length = firstLength
        var start = 0
        while (true) {
          // the packed table is not in the project: unpacking stops on empty data
          if (packed.isEmpty()) break
          val chars = packed.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (mask xor unpackMasks[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          start += length
          if (start >= packed.length) break
          length = packed[start].code
          start++
        }
      }
      return strings
    }

    private fun decodeString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0xffff9566.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(slot) == null) return ""
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = decodeShifts[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  private val meter: Meter = TelemetryManager.getMeter(RDCT)
  private val sentBytesCounter: LongCounter = meter
    .counterBuilder(decodeString(441050550 - 23811, 441050550 + 2690, 35433039142359L.toInt()))
    .setUnit(decodeString(441050550 - 23812, -441050550 - -20690, 35433039142359L.toInt())).build()
  private val receivedBytesCounter: LongCounter = meter
    .counterBuilder(decodeString(441050550 - 23809, -441050550 - -17189, 35433039142359L.toInt()))
    .setUnit(decodeString(441050550 - 23810, -441050550 - -13941, 35433039142359L.toInt())).build()

  init {
    val stringKey = 35433039142359L.toInt()
    logger.info(decodeString(441050550 - 23807, -441050550 - -22679, stringKey) + rdPort.portNumber)

    rdPort.rdPortState.advise(lifetime) {
      val stateStringKey = 1572628654994L.toInt()
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(-670554120 - (-22238 and 0xffff), -670554120 - (-4185 and 0xffff), stateStringKey) +
                     rdPort.rdPortState.valueOrNull?.readable())
      }
    }

    val forwardedPortScheduler = SingleThreadScheduler(lifetime,
                                                       decodeString(441050550 - 23808, 441050550 - 19198, stringKey) + rdPort.portNumber)

    rdPort.connections.view(lifetime) { connectionLifetime, _, rdConnection ->
      val connectionStringKey = 60249536541587L.toInt()
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(264630330 + (-18792 and 0xffff), -264630330 - (-27651 and 0xffff), connectionStringKey) +
                     rdConnection.connectionId +
                     decodeString(264630330 + (-18781 and 0xffff), 264630330 + (-23660 and 0xffff), connectionStringKey) +
                     rdConnection.clientInitiatedPortNumber)
      }

      thread(isDaemon = true,
             name = decodeString(264630330 + (-18782 and 0xffff), 264630330 + (-4092 and 0xffff), connectionStringKey) +
                    rdPort.portNumber +
                    decodeString(264630330 + (-18775 and 0xffff), -264630330 - (-23104 and 0xffff), connectionStringKey) +
                    rdConnection.connectionId) {
        val threadStringKey = 90458463261417L.toInt()
        logger.info(decodeString(2137882770 + (-14566 and 0xffff), -2137882770 - (-11545 and 0xffff), threadStringKey) +
                    rdConnection.connectionId)
        monitorConnection(connectionLifetime, rdPort, rdConnection, forwardedPortScheduler)
      }

      connectionLifetime.onTermination {
        val terminationStringKey = 47064130652565L.toInt()
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(120977610 - 23539, -120977610 - -17923, terminationStringKey) + rdConnection.connectionId)
        }
      }
    }
  }

  /**
   * Proxies data between a local socket on the forwarded port and the given connection.
   */
  private fun monitorConnection(connectionLifetime: Lifetime, rdPort: RdForwardedPort, rdConnection: RdConnection, scheduler: IScheduler) {
    val stringKey = 48021357348475L.toInt()
    val portNumber = rdPort.portNumber

    rdConnection.setScheduler(scheduler)

    val connectionId = rdConnection.connectionId
    val socket = try {
      Socket(InetAddress.getLoopbackAddress(), portNumber).also {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(671995890 - 1243, 671995890 - 1975, stringKey) + portNumber +
                       decodeString(671995890 - 1244, -671995890 - -18325, stringKey) + connectionId)
        }
      }
    }
    catch (e: IOException) {
      logger.warn(decodeString(671995890 - 1245, -671995890 - -8695, stringKey) + portNumber +
                  decodeString(671995890 - 1246, 671995890 - 5453, stringKey) + connectionId, e)
      rdConnection.destinationSocketInputShutdown.fire(Unit)
      rdConnection.destinationSocketOutputShutdown.fire(Unit)
      return
    }
    connectionLifetime.onTermination(socket)

    // 0-value disables timeout
    val debugSocketTimeout = Registry.intValue(decodeString(671995890 - 1249, -671995890 - -1805, stringKey))
    if (debugSocketTimeout > 0) {
      socket.soTimeout = debugSocketTimeout
    }

    rdConnection.acceptedConnectionSocketInputShutdown.advise(connectionLifetime) {
      val shutdownStringKey = 91844156156862L.toInt()
      try {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(-575528370 + (-9051 and 0xffff), -575528370 + (-15340 and 0xffff), shutdownStringKey) + portNumber +
                       decodeString(-575528370 + (-9050 and 0xffff), -575528370 + (-26814 and 0xffff), shutdownStringKey) + connectionId)
        }
        socket.shutdownOutput()

        if (socket.isInputShutdown) {
          if (logger.isDebugEnabled) {
            logger.debug(decodeString(-575528370 + (-9049 and 0xffff), 575528370 - (-23188 and 0xffff), shutdownStringKey) + portNumber +
                         decodeString(-575528370 + (-9048 and 0xffff), -575528370 - -29611, shutdownStringKey) + connectionId)
          }
          socket.close()
        }
      }
      catch (t: Throwable) {
        logger.warn(decodeString(-575528370 + (-9047 and 0xffff), -575528370 + (-15780 and 0xffff), shutdownStringKey) + portNumber +
                    decodeString(-575528370 + (-9048 and 0xffff), -575528370 - -29611, shutdownStringKey) + connectionId, t)
      }
    }

    rdConnection.acceptedConnectionSocketOutputShutdown.advise(connectionLifetime) {
      val shutdownStringKey = 15785569828996L.toInt()
      try {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(-1564975800 - (-30858 and 0xffff), 1564975800 + (-24353 and 0xffff), shutdownStringKey) + portNumber +
                       decodeString(-1564975800 - (-30852 and 0xffff), -1564975800 - (-24955 and 0xffff), shutdownStringKey) + connectionId)
        }
        socket.shutdownInput()

        if (socket.isOutputShutdown) {
          if (logger.isDebugEnabled) {
            logger.debug(decodeString(-1564975800 - (-30859 and 0xffff), -1564975800 - 25792, shutdownStringKey) + portNumber +
                         decodeString(-1564975800 - (-30852 and 0xffff), -1564975800 - (-24955 and 0xffff), shutdownStringKey) + connectionId)
          }
          socket.close()
        }
      }
      catch (t: Throwable) {
        logger.warn(decodeString(-1564975800 - (-30856 and 0xffff), -1564975800 - (-18556 and 0xffff), shutdownStringKey) + portNumber +
                    decodeString(-1564975800 - (-30852 and 0xffff), -1564975800 - (-24955 and 0xffff), shutdownStringKey) + connectionId, t)
      }
    }

    rdConnection.toDestinationSocket.advise(connectionLifetime) { data: @Suppress("DEPRECATION") DebugTrafficInfo ->
      val writeStringKey = 19537630209021L.toInt()
      try {
        receivedBytesCounter.add(data.bytes.size.toLong())
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(176027010 - 16083, 176027010 - 1296, writeStringKey) + data.counter +
                       decodeString(176027010 - 16084, 176027010 - 19521, writeStringKey) + connectionId)
        }
        socket.getOutputStream().write(data.bytes)
      }
      catch (e: IOException) {
        logger.debug(decodeString(176027010 - 16085, -176027010 - -18764, writeStringKey) + portNumber +
                     decodeString(176027010 - 16077, 176027010 - 6088, writeStringKey) + connectionId, e)
        rdConnection.destinationSocketOutputShutdown.fire(Unit)
      }
    }

    if (logger.isDebugEnabled) {
      logger.debug(decodeString(671995890 - 1250, -671995890 - -2832, stringKey) + rdConnection.clientInitiatedPortNumber +
                   decodeString(671995890 - 1247, 671995890 + 756, stringKey) + rdPort.rdPortState.valueOrNull?.socketAddress?.port +
                   decodeString(671995890 - 1248, 671995890 + 3850, stringKey) + portNumber +
                   decodeString(671995890 - 1253, 671995890 - 21835, stringKey) + connectionId)
    }
    rdConnection.ready.fire(Unit)

    val bufferSize = 4 * 1024 * 1024 // 4Mb
    val buffer = ByteArray(bufferSize)

    var counter = 0
    // any failure while reading ends the proxying loop
    while (connectionLifetime.isAlive) {
      try {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(671995890 - 1254, -671995890 - 8448, stringKey) + connectionId)
        }
        val readBytes = socket.getInputStream().read(buffer)
        if (readBytes == -1) {
          // end of stream
          if (logger.isDebugEnabled) {
            logger.debug(decodeString(671995890 - 1251, 671995890 - 12566, stringKey) + connectionId)
          }
          break
        }
        else if (readBytes == 0) {
          logger.error(decodeString(671995890 - 1252, 671995890 + 2957, stringKey) + connectionId)
          break
        }

        val theBuffer = if (readBytes < buffer.size) {
          Arrays.copyOf(buffer, readBytes)
        }
        else {
          buffer
        }
        sentBytesCounter.add(theBuffer.size.toLong())
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(671995890 - 1257, -671995890 - -15830, stringKey) + counter +
                       decodeString(671995890 - 1258, -671995890 - -19798, stringKey) + theBuffer.size +
                       decodeString(671995890 - 1255, -671995890 - 2080, stringKey) + connectionId)
        }

        val data = @Suppress("DEPRECATION") DebugTrafficInfo(counter, theBuffer)
        rdConnection.toServerSocket.fire(data)
        counter += 1
      }
      catch (e: SocketTimeoutException) {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(671995890 - 1256, -671995890 - -21539, stringKey) + socket.soTimeout +
                       decodeString(671995890 - 1261, -671995890 - 8110, stringKey) + connectionId)
        }
        break
      }
      catch (e: SocketException) {
        val message = e.message ?: decodeString(671995890 - 1262, 671995890 - 3584, stringKey)
        logger.warn(decodeString(671995890 - 1259, -671995890 - -8493, stringKey) + e.javaClass +
                    decodeString(671995890 - 1260, -671995890 - -8352, stringKey) + message +
                    decodeString(671995890 - 1265, -671995890 - 4981, stringKey) + connectionId)
        break
      }
      catch (e: IOException) {
        logger.warn(decodeString(671995890 - 1266, -671995890 - -20260, stringKey) + connectionId, e)
        break
      }
      catch (t: Throwable) {
        logger.warn(decodeString(671995890 - 1263, -671995890 - -5037, stringKey) + connectionId, t)
        break
      }
    }
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(671995890 - 1264, -671995890 - -20001, stringKey) + connectionId +
                   decodeString(671995890 - 1205, 671995890 + 307, stringKey) + connectionLifetime.isAlive)
    }

    rdConnection.destinationSocketInputShutdown.fire(Unit)
    rdConnection.destinationSocketOutputShutdown.fire(Unit)
  }
}
