package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {
  // Per-position masks applied to every segment of a packed string table
  private val SEGMENT_MASKS = intArrayOf(38, 55, 55, 66, 36, 44, 20)

  // Key offsets chosen by the first character of an encrypted string
  private val KEY_OFFSETS = intArrayOf(
    31, 50, 51, 128, 18, 232, 249, 215, 199, 38,
    170, 99, 189, 150, 16, 245, 55, 210, 217, 202,
    198, 149, 45, 212, 90, 87, 157, 49, 167, 137,
    188, 95, 152, 27, 161, 30, 244, 85, 246, 76,
    171, 9, 0, 242, 21, 132, 219, 71, 135, 252,
    103, 59, 89, 70, 216, 37, 115, 8, 12, 146,
    143, 41, 63, 124, 116, 134, 141, 111, 121, 123,
    180, 175, 15, 6, 197, 181, 142, 183, 195, 159,
    84, 22, 243, 17, 251, 136, 7, 91, 56, 239,
    57, 131, 185, 209, 68, 190, 230, 79, 78, 11,
    144, 154, 112, 138, 176, 5, 234, 107, 33, 220,
    151, 227, 184, 75, 173, 36, 165, 163, 114, 19,
    83, 101, 96, 97, 32, 39, 168, 106, 225, 105,
    140, 223, 25, 211, 29, 42, 201, 93, 86, 187,
    222, 204, 229, 52, 255, 60, 53, 224, 24, 44,
    248, 221, 133, 2, 67, 203, 178, 46, 47, 98,
    231, 122, 226, 35, 13, 102, 23, 74, 228, 158,
    253, 34, 200, 162, 82, 174, 62, 1, 48, 20,
    69, 14, 117, 236, 64, 92, 65, 156, 172, 72,
    166, 237, 182, 186, 241, 127, 66, 113, 28, 238,
    94, 4, 119, 208, 207, 240, 61, 179, 73, 108,
    104, 126, 235, 169, 54, 77, 40, 3, 194, 206,
    164, 233, 81, 191, 153, 145, 26, 205, 250, 130,
    213, 43, 58, 254, 147, 148, 214, 80, 177, 247,
    88, 129, 10, 139, 196, 192, 155, 109, 120, 110,
    125, 118, 218, 160, 100, 193
  )

  private val encryptedStrings = arrayOfNulls<String>(8)
  private val decryptedStrings = arrayOfNulls<String>(8)

  init {
    val count = unpackStrings("", 5, 107, 0)
    unpackStrings("", 'C'.code, 113, count)
  }

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  fun validatePort(allPorts: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val result: PortForwardingResult? = when {
      port.configuration.isGlobalForwardedPort() ||
      port.configuration.isPerClientDirectForwardedPort() -> {
        validateDirectPort(allPorts, port)
      }

      port.configuration.isPerClientReversedForwardedPort() ->
        validateReversePort(allPorts, port)

      port.configuration.isExposedPort() ->
        validateExposedPort(port)

      else -> throw IllegalStateException(decryptString(556427344, -556403007, 81049771428611L.toInt()) + port.configuration::class.simpleName)
    }

    logger.debug { decryptString(556427345, 556421556, 81049771428611L.toInt()) + result }

    return result
  }

  fun validatePortInRange(portNumber: Int): PortForwardingResult? =
    if (portNumber !in PortForwardingConfiguration.validPortsRange)
      PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    else null

  private fun validateDirectPort(allPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isGlobalForwardedPort() ||
            forwardedPort.configuration.isPerClientDirectForwardedPort()) {
      decryptString(510032743, -510032147, 17381222635570L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }

    val portNumber = forwardedPort.targetPortNumber

    validatePortInRange(portNumber)?.let {
      return it
    }

    if (ForwardedPortsFilter.filterBackendForwardedPorts(allPorts, portNumber).isNotEmpty())
      return PortForwardingResult.PortAlreadyForwarded(portNumber)

    if (isBackendCyclicForwarding(allPorts, portNumber))
      return PortForwardingResult.CyclicForwardingError(portNumber)

    return null
  }

  private fun validateReversePort(allPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isPerClientReversedForwardedPort()) {
      decryptString(377025528, -377025566, 64814974455980L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }

    val portNumber = forwardedPort.targetPortNumber

    validatePortInRange(portNumber)?.let {
      return it
    }

    if (ForwardedPortsFilter.filterFrontendForwardedPorts(allPorts, portNumber).isNotEmpty())
      return PortForwardingResult.PortAlreadyForwarded(portNumber)

    if (isFrontendCyclicForwarding(allPorts, portNumber))
      return PortForwardingResult.CyclicForwardingError(portNumber)

    return null
  }

  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isExposedPort()) {
      decryptString(1018534935, 1018547530, 43859187482432L.toInt()) + forwardedPort.configuration::class.simpleName
    }

    val portNumber = forwardedPort.targetPortNumber

    return validatePortInRange(portNumber)
  }

  private fun isCyclicForwarding(allPorts: List<ForwardedPort>, portNumber: Int): Boolean =
    isBackendCyclicForwarding(allPorts, portNumber) || isFrontendCyclicForwarding(allPorts, portNumber)

  private fun isBackendCyclicForwarding(allPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(allPorts, PortDirectionType.DIRECT, portNumber)
    if (directPorts.isEmpty())
      return false

    val reversePorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(allPorts, PortDirectionType.REVERSED, portNumber)
    if (reversePorts.isEmpty())
      return false

    return directPorts.any { direct ->
      reversePorts.any { reverse ->
        isPortsCauseCyclicForwarding(direct, reverse)
      }
    }
  }

  private fun isFrontendCyclicForwarding(allPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(allPorts, PortDirectionType.DIRECT, portNumber)
    if (directPorts.isEmpty())
      return false

    val reversePorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(allPorts, PortDirectionType.REVERSED, portNumber)
    if (reversePorts.isEmpty())
      return false

    return directPorts.any { direct ->
      reversePorts.any { reverse ->
        isPortsCauseCyclicForwarding(direct, reverse)
      }
    }
  }

  // A direct and a reverse port form a loop when each one's target is the other's counterpart
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    return directPort.targetPortNumber == reversePort.counterpartPortNumber
           && directPort.counterpartPortNumber == reversePort.targetPortNumber
  }

  // Splits a packed table into length-prefixed segments and unmasks each one; returns the next free slot
  private fun unpackStrings(packed: String, firstLength: Int, key: Int, startIndex: Int): Int {
    var index = startIndex
    var position = 0
    var length = firstLength
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packed.isEmpty()) return index
      val chars = packed.substring(position, position + length).toCharArray()
      var i = 0
      do {
        chars[i] = (chars[i].code xor (key xor SEGMENT_MASKS[i % 7])).toChar()
        i++
      } while (i < chars.size)
      encryptedStrings[index++] = String(chars).intern()
      position += length
      if (position >= packed.length) return index
      length = packed[position].code
      position++
    }
  }

  // Decrypts a table entry once and caches it
  private fun decryptString(id: Int, key: Int, seed: Int): String {
    val index = (id xor seed xor 0xffffa351.toInt()) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (encryptedStrings.getOrNull(index) == null) return ""
    decryptedStrings[index]?.let { return it }

    val chars = encryptedStrings[index]!!.toCharArray()
    val offset = KEY_OFFSETS[chars[0].code and 0xff]
    val mixed = key xor seed
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256

    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }

    val result = String(chars).intern()
    decryptedStrings[index] = result
    return result
  }
}
