/*
 * Keeps the port-forwarding tab's UI rows in step with per-client port events. Each listener
 * callback first ignores non-user TCP ports, then uses findForwardedPortUiDataForPort to find the
 * matching ForwardedPortUiData in one of three lists on the shared PortForwardingTabState, chosen
 * by the port's configuration. Only portAdded and portRemoved change which rows exist; the other
 * callbacks update properties of an existing row and do nothing when no row matches. Log messages
 * come from a string pool in the companion that is decoded and cached on first use.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * The lifetime is passed to every row that portAdded creates, so those rows are tied to this
 * updater's lifetime.
 */
internal class PortForwardingTabStateUpdater(private val lifetime: Lifetime, private val state: PortForwardingTabState) : PerClientPortListener {
  companion object {
    private val encryptedStrings: Array<String> = loadStringPool()
    /**
     * The cache uses the same indexes as encryptedStrings and is filled lazily by decryptString.
     */
    private val decryptedStrings = arrayOfNulls<String>(13)
    private val logger = Logger.getInstance(Companion::class.java)

    // Per-string key offsets, selected by the first character of the encrypted string
    private val KEY_TABLE = intArrayOf(
      193, 181, 143, 82, 89, 42, 160, 245, 36, 81,
      115, 200, 241, 180, 64, 98, 17, 10, 255, 211,
      208, 176, 186, 123, 125, 134, 148, 183, 111, 106,
      71, 192, 232, 5, 23, 70, 220, 77, 159, 221,
      92, 182, 48, 68, 29, 155, 196, 51, 88, 13,
      198, 135, 41, 49, 127, 133, 173, 212, 206, 189,
      174, 240, 96, 128, 144, 231, 141, 66, 213, 21,
      246, 91, 150, 156, 122, 93, 30, 3, 197, 22,
      39, 74, 26, 87, 154, 178, 199, 94, 118, 12,
      50, 107, 60, 8, 67, 233, 184, 235, 34, 6,
      116, 129, 195, 55, 147, 86, 47, 38, 108, 84,
      165, 83, 168, 105, 188, 254, 79, 65, 32, 80,
      247, 191, 204, 117, 58, 45, 18, 210, 167, 11,
      205, 142, 157, 61, 28, 43, 171, 164, 169, 40,
      219, 162, 158, 95, 114, 54, 27, 207, 234, 104,
      216, 238, 72, 140, 253, 237, 137, 163, 146, 177,
      251, 120, 153, 19, 229, 239, 230, 62, 244, 4,
      78, 185, 35, 56, 9, 52, 225, 59, 249, 214,
      100, 101, 179, 201, 222, 0, 166, 139, 227, 121,
      102, 226, 75, 250, 243, 16, 131, 73, 252, 85,
      15, 57, 152, 113, 53, 236, 190, 145, 20, 31,
      136, 90, 172, 209, 103, 14, 130, 97, 37, 203,
      69, 218, 2, 63, 44, 202, 223, 228, 119, 33,
      7, 99, 132, 25, 76, 126, 112, 215, 46, 224,
      138, 248, 242, 109, 151, 187, 170, 24, 217, 175,
      161, 1, 149, 124, 110, 194,
    )

    // Splits the length-prefixed data segments into the encrypted string pool
    private fun loadStringPool(): Array<String> {
      // The masks repeat every 7 characters, so character i is XORed with segmentKey xor masks[i %
      // 7]; for example, i = 8 in the first segment uses 43 xor 17 = 58.
      val masks = intArrayOf(64, 17, 22, 23, 127, 114, 32)
      val pool = Array(13) { "" }
      var count = 0
      // Each segment adds its strings to the shared pool in order, so the second segment's strings
      // are stored after the first segment's strings.
      for ((data, firstLength, segmentKey) in listOf(Triple("", 8, 43), Triple("", 13, 117))) {
        var position = 0
        var length = firstLength
        while (true) {
          // the packed table is not in the project: unpacking stops on empty data
          if (data.isEmpty()) break
          val chars = data.substring(position, position + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (segmentKey xor masks[i % 7])).toChar()
          }
          pool[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          // Only the first string's length comes from the Triple; each later length is read from
          // the single character just before that string.
          length = data[position].code
          position++
        }
      }
      return pool
    }

    // Decrypts and caches a pooled string; even and odd characters use separate rolling keys
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The 16-bit mask keeps the index within 0..0xffff; getOrNull on the next line handles any
      // index outside the pool.
      val index = (id xor key xor 0xd935) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(index).isNullOrEmpty()) return ""
      // Once a string is decoded, later calls with the same index return the cached string instead
      // of decoding it again.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index].toCharArray()
      // The low byte of the first character selects an offset from KEY_TABLE, and that offset is
      // subtracted from both starting keys.
      val offset = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Each key is wrapped back into 0..255; for example, a low byte of 10 with an offset of 36
      // gives -26, which becomes 230.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the character just
          // decoded. Each character at an even position therefore depends on all even-position
          // characters before it.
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
  /**
   * Events that arrive while the tab is saving are ignored. The existing-row check stops a
   * repeated add event from creating a second row.
   */
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    if (state.isSaving) return

    val existingPortData = findForwardedPortUiDataForPort(port)
    if (existingPortData != null) return

    val data = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
    state.addForwardedPort(data)
  }

  /**
   * A removal with no matching row is only logged, so the tab's lists stay unchanged.
   */
  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val data = findForwardedPortUiDataForPort(port)
    if (data == null) {
      logger.info(decryptString(-1163302387, 1163300820, 1163309886))
      return
    }
    state.removeForwardedPort(data)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val data = findForwardedPortUiDataForPort(port) ?: return
    val nameProperty = data.nameProperty ?: return
    // A null new name clears the field to an empty string.
    nameProperty.set(newName.orEmpty())
  }

  override fun descriptionChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldDescription: String?,
    newDescription: String?,
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val data = findForwardedPortUiDataForPort(port) ?: return
    val descriptionProperty = data.descriptionProperty ?: return
    descriptionProperty.set(newDescription.orEmpty())
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // A null icon is ignored, so the current icon is never cleared through this path.
    newIcon ?: return

    val data = findForwardedPortUiDataForPort(port) ?: return
    val statusProperty = data.statusProperty ?: return
    val oppositeSideData = statusProperty.icon ?: return
    oppositeSideData.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val data = findForwardedPortUiDataForPort(port) ?: return
    val tooltipProperty = data.tooltipProperty ?: return
    // Unlike name and description, the tooltip is set even when the new value is null.
    tooltipProperty.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val portData = findForwardedPortUiDataForPort(port)
    if (portData == null) {
      logger.info(decryptString(87986471, -88006340, -87996395))
      return
    }
    // The read-only reason is shown as the row's tooltip and replaces any earlier tooltip.
    portData.isReadOnlyProperty.set(true)
    portData.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val data = findForwardedPortUiDataForPort(port)
    // The exposed URL is written into the local-port value property of the row.
    val property = data?.localPortValueProperty ?: return
    property.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    // The row itself works out all fields that depend on the socket state.
    val portUiData = findForwardedPortUiDataForPort(port) ?: return
    (portUiData).updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    // Per-client reversed ports are checked first and exposed ports second; any other port is
    // looked up in the direct-forward list.
    val dataList = if (port.configuration.isPerClientReversedForwardedPort()) state.reverseForwardPorts
    else if (port.configuration.isExposedPort()) state.exposedPorts
    else state.directForwardPorts

    // A row matches when its forwarded port has the same targetPortNumber. If not, the remote-port
    // text is parsed instead: "8080" matches target 8080, and text that is not a number parses to
    // null and never matches. The first matching row wins.
    val data = dataList.firstOrNull {
      val fp = it.forwardedPortProperty.value
      val isEqual = fp?.targetPortNumber?.equals(port.targetPortNumber) ?: false
      if (isEqual) true
      else {
        val intVal = it.remotePortValueProperty.value.toIntOrNull()
        intVal == port.targetPortNumber
      }
    }
    // The log line shows the found row's name and its forwarded port, or null for both when no row
    // matched.
    logger.info(decryptString(-1387643653, -1387644277, 1387652548) + data?.name +
                decryptString(-1387643654, 1387633096, 1387652548) + data?.forwardedPortProperty?.value)
    return data
  }

}
