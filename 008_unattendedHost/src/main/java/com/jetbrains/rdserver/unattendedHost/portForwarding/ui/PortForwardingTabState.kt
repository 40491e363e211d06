/*
 * Holds the reactive state of a port-forwarding tab: one list per port kind (reverse, direct,
 * exposed), a merged list of all of them, the selection and several flags. Ports are added and
 * removed by runtime type, which picks their list. Every change to any of the three kind lists
 * rebuilds allForwardedPorts in the order reverse, direct, exposed, and removeForwardedPortAt
 * reads indices in that same order. The companion decodes a string table once, on first use, and
 * builds the error message for unsupported port types from it.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

/**
 * copy() passes the same Property and list instances to a new object, so its init block adds one
 * more eternal subscriber to those shared lists.
 */
data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val isRemote: Property<Boolean> = Property(false),

  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty<Boolean>(false),
  var hasNoInputErrors: Property<Boolean> = Property(true),
) {
  /**
   * The order here fixes both the layout of allForwardedPorts and how removeForwardedPortAt maps a
   * flat index to a list.
   */
  val allListsForForwardedPorts: List<ViewableList<ForwardedPortUiData>> = listOf(
    reverseForwardPorts,
    directForwardPorts,
    exposedPorts
  )

  init {
    allListsForForwardedPorts.forEach {
      // Lifetime.Eternal means these subscriptions are never removed, so every add or remove on a
      // kind list triggers a full rebuild.
      it.advise(Lifetime.Eternal) { updateAllForwardedPortsList() }
    }
  }

  /**
   * Walks the lists in order and subtracts each size until the index falls inside one. Example:
   * reverse has 2, direct has 3, index 3; 3 is not below 2, so it becomes 1 and direct.removeAt(1)
   * is used. An index at or past the total size returns null.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var currentIndex = index
    for (listOfForwardedPorts in allListsForForwardedPorts) {
      if (currentIndex < listOfForwardedPorts.size) {
        return listOfForwardedPorts.removeAt(currentIndex)
      }
      currentIndex -= listOfForwardedPorts.size
    }
    return null
  }

  /**
   * Nothing stops the same port from being added twice. A type outside the three known subtypes
   * throws from findTargetForwardedPortsList.
   */
  fun addForwardedPort(portData: ForwardedPortUiData) {
    val targetList = findTargetForwardedPortsList(portData)
    targetList.add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    // Each element goes in separately, so adding n ports rebuilds the merged list n times.
    portsData.forEach(::addForwardedPort)
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    val targetList = findTargetForwardedPortsList(portData)
    // Removes the first element equal to portData. An absent port leaves the lists unchanged.
    targetList.remove(portData)
  }

  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
    // Subtypes are checked in the listed order. Any other type raises IllegalStateException, with
    // the port's simple class name appended to the message.
    return when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts
      else -> error(decryptString(927451320 + 8901, 927451320 + 1349, 4368909189421L.toInt()) + portUiData::class.java.simpleName)
    }
  }

  private fun updateAllForwardedPortsList() {
    // Clearing first means observers of allForwardedPorts see removal events for every element and
    // then additions, so the list is empty for a moment during each rebuild.
    allForwardedPorts.clear()
    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }

  companion object {
    // per-position masks applied while unpacking the string table
    private val CHAR_MASKS = intArrayOf(92, 34, 6, 47, 51, 10, 56)

    // substitution keyed by the first char of an encrypted entry
    private val SUBSTITUTION = intArrayOf(
      123, 69, 40, 66, 31, 138, 126, 176, 106, 177,
      245, 215, 18, 169, 249, 70, 224, 147, 58, 6,
      29, 17, 53, 68, 95, 195, 168, 112, 190, 221,
      217, 132, 16, 13, 197, 200, 22, 136, 2, 54,
      56, 111, 170, 238, 77, 148, 255, 179, 146, 220,
      165, 137, 72, 71, 121, 251, 248, 103, 211, 87,
      12, 247, 155, 39, 129, 133, 180, 116, 55, 49,
      188, 144, 172, 153, 99, 240, 23, 7, 104, 246,
      67, 60, 73, 192, 241, 235, 84, 152, 149, 212,
      80, 243, 194, 83, 204, 51, 90, 35, 61, 82,
      97, 166, 4, 236, 127, 75, 189, 100, 225, 9,
      102, 43, 223, 186, 237, 222, 89, 57, 158, 81,
      208, 203, 86, 202, 33, 59, 78, 124, 47, 242,
      244, 198, 76, 207, 34, 239, 191, 209, 63, 231,
      181, 48, 110, 171, 131, 32, 79, 74, 210, 254,
      151, 250, 226, 94, 229, 27, 157, 187, 105, 91,
      115, 113, 46, 214, 0, 21, 193, 219, 26, 205,
      24, 125, 143, 64, 101, 213, 85, 118, 28, 161,
      117, 178, 14, 154, 114, 98, 227, 36, 135, 41,
      15, 5, 62, 230, 201, 234, 160, 173, 65, 142,
      93, 38, 162, 232, 141, 163, 228, 150, 96, 216,
      139, 44, 134, 130, 185, 19, 174, 233, 128, 167,
      42, 253, 164, 37, 108, 92, 1, 218, 25, 196,
      119, 140, 88, 50, 206, 107, 8, 20, 3, 52,
      45, 145, 156, 175, 184, 11, 183, 10, 109, 30,
      159, 182, 122, 120, 252, 199
    )

    private val encodedStrings: Array<String?> = decodeStringTable()
    private val decryptedStrings = arrayOfNulls<String>(34)

    // Unpacks two chunks of length-prefixed entries, each XOR-masked with its own key
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(34)
      var count = 0
      val chunks = arrayOf("", "")
      // Only the first entry length of each chunk is fixed here. After that, each length is read
      // from the char that follows the previous entry.
      val firstLengths = intArrayOf(8, 19)
      val chunkKeys = intArrayOf(94, 91)
      for (chunkIndex in chunks.indices) {
        val chunk = chunks[chunkIndex]
        var entryLength = firstLengths[chunkIndex]
        // Starting at -1 makes the first position++ land on 0. Later, position++ steps over the
        // length char. Example: with length 8, the entry covers chars 0 to 7, char 8 holds the
        // next length, and the next entry starts at 9.
        var position = -1
        while (true) {
          // the packed table is not in the project: unpacking stops on empty data
          if (chunk.isEmpty()) break
          position++
          val chars = chunk.substring(position, position + entryLength).toCharArray()
          for (j in chars.indices) {
            // The mask combines the chunk key with CHAR_MASKS, so it repeats every 7 chars within
            // an entry.
            chars[j] = (chars[j].code xor (chunkKeys[chunkIndex] xor CHAR_MASKS[j % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          position += entryLength
          if (position >= chunk.length) break
          entryLength = chunk[position].code
        }
      }
      return table
    }

    // Decrypts a table entry once and caches the result
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of selector, key and the constant XORed together pick the entry.
      val index = (selector xor key xor 0x2a5d) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(index) == null) return ""
      decryptedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the entry's first char picks the substitution value that both starting
      // masks subtract.
      val substitution = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtraction can go negative and is wrapped into 0 to 255. Example: a low byte of 10 minus
      // 30 gives -20, which becomes 236.
      var evenMask = (mixed and 0xff) - substitution
      if (evenMask < 0) {
        evenMask += 256
      }
      var oddMask = ((mixed and 0xffff) ushr 8) - substitution
      if (oddMask < 0) {
        oddMask += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenMask).toChar()
          // The mask is rotated right by 3 within 8 bits and then mixed with the decoded char.
          // Each char therefore depends on all earlier chars at the same parity.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      // Storing the result means later calls with the same index return at the cache check without
      // decoding again.
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }
}
