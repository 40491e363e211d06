/*
 * Holds a connection state behind a ReentrantLock and lets callers read it, change it and
 * subscribe to changes, both as a reactive property and as a flow. Every write goes through
 * setValueInternal, which applies the transition rules under the lock and reports whether the
 * stored state changed. Only when it did is changeSignal fired, outside the lock. trySetValue
 * refuses any write once the state has left Connecting and Connected, and setValueAndRun runs a
 * callback after it succeeds. The companion object builds a table of encoded messages once and
 * decodes entries lazily to use as exception texts.
 */
package com.jetbrains.rd.platform.codeWithMe.enums

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ObservableProperty : IProperty<ConnectionState>, IPropertyViewWithFlow<ConnectionState> {
  private val lock = ReentrantLock()
  /**
   * Starts as Connecting. The value getter reads it without the lock, and it is written only by
   * setValueInternal and reset.
   */
  private var current: ConnectionState = ConnectionState.Connecting
  /**
   * Emits each state that a setter stored; reset does not fire it.
   */
  private val changeSignal = Signal<ConnectionState>()

  override var value: ConnectionState
    get() = current
    set(value) {
      // setValueInternal returns false for an unchanged value or an ignored transition, so
      // listeners hear nothing in those cases.
      if (setValueInternal(value)) {
        changeSignal.fire(value)
      }
    }

  override fun set(v: ConnectionState) {
    value = v
  }

  fun trySetValue(newValue: ConnectionState): Boolean =
    lock.withLock {
      // From any other state, the return false leaves trySetValue itself from inside the inline
      // withLock. The also block is skipped, and a forbidden transition is refused without
      // throwing.
      if (current == ConnectionState.Connecting || current == ConnectionState.Connected) {
        // ReentrantLock lets setValueInternal take the lock again while it is held here, so the
        // guard and the write act as one step.
        setValueInternal(newValue)
      }
      else {
        return false
      }
    }.also { success ->
      if (success) {
        changeSignal.fire(newValue)
      }
    }

  /**
   * Changes **value** property. If changing is performed
   * successfully, **then** invokes the **block**.
   */
  fun setValueAndRun(newValue: ConnectionState, block: () -> Unit) {
    // block is skipped when trySetValue refused the write or the value was unchanged; otherwise it
    // runs after changeSignal.fire returned.
    if (trySetValue(newValue)) {
      block()
    }
  }

  override fun asFlow(): Flow<ConnectionState> = ValueFlow(this)

  override fun advise(lifetime: Lifetime, handler: (ConnectionState) -> Unit) {
    // A terminated lifetime gets neither the current value nor a subscription.
    if (!lifetime.isAlive) return

    // Under the lock, no setValueInternal store can slip between sending the current value and
    // subscribing, so the handler cannot miss a later state.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  override val change: ISource<ConnectionState>
    get() = changeSignal

  /**
   * Bypasses the transition rules, which forbid moving to Connecting, and fires nothing, so
   * subscribers keep the last value they saw.
   */
  fun reset() =
    lock.withLock {
      current = ConnectionState.Connecting
    }

  @Suppress("KDocUnresolvedReference")
  /**
   * Assign specified [newValue] to the [current] under the [lock].
   * Returns false if the value is unchanged or the transition is ignored,
   * throws [IllegalStateException] on a forbidden transition.
   */
  private fun setValueInternal(newValue: ConnectionState): Boolean =
    lock.withLock {
      // Keeps the low 32 bits of the Long; decodeString mixes it into each selector and seed.
      val key = 46516338736149L.toInt()
      // This check comes first, so writing Connecting while already Connecting returns false
      // instead of throwing.
      if (current == newValue) {
        return false
      }
      // From any other state, moving to Connecting throws IllegalStateException; only reset can
      // return there.
      if (newValue == ConnectionState.Connecting) {
        error(decodeString(1842916659, 1842936402, key) + current + decodeString(1842916660, -1842936760, key))
      }
      // Failed, Error and Terminated are end states. An allowed move returns false and keeps
      // current, and any other move throws. For example, Failed to Terminated returns false and
      // current stays Failed.
      if (current is ConnectionState.Failed) {
        when (newValue) {
          is ConnectionState.Connecting -> error(decodeString(1842916661, 1842905228, key))
          is ConnectionState.Failed,
          is ConnectionState.Terminated -> return false
          is ConnectionState.Error -> error(decodeString(1842916662, -1842908053, key) + current +
                                            decodeString(1842916663, -1842920298, key) + newValue)
          is ConnectionState.Connected -> error(decodeString(1842916664, 1842912108, key) + current +
                                                decodeString(1842916665, -1842932381, key) + newValue)
        }
      }
      else if (current is ConnectionState.Error){
        when (newValue) {
          is ConnectionState.Connecting -> error(decodeString(1842916666, 1842934721, key))
          is ConnectionState.Failed -> error(decodeString(1842916664, 1842912108, key) + current +
                                             decodeString(1842916665, -1842932381, key) + newValue)
          is ConnectionState.Terminated,
          is ConnectionState.Error,
          -> return false
          is ConnectionState.Connected
          -> error(decodeString(1842916664, 1842912108, key) + current +
                   decodeString(1842916665, -1842932381, key) + newValue)
        }
      }
      else if (current is ConnectionState.Terminated) {
        when (newValue) {
          is ConnectionState.Connecting -> error(decodeString(1842916666, 1842934721, key))
          is ConnectionState.Failed,
          is ConnectionState.Connected,
          is ConnectionState.Error,
          -> error(decodeString(1842916664, 1842912108, key) + current +
                   decodeString(1842916665, -1842932381, key) + newValue)
          is ConnectionState.Terminated -> return false
        }
      }
      // Reached only from Connecting or Connected. For example, Connected to Failed stores Failed
      // and returns true.
      current = newValue
      return true
    }

  companion object {
    /**
     * Cycled by position (i % 7) while init unmasks each chunk.
     */
    private val XOR_KEYS = intArrayOf(96, 97, 41, 114, 63, 15, 72)

    /**
     * Has 256 entries, indexed by the low byte of an entry's first character; the value found is
     * subtracted from both starting keys in decodeString.
     */
    private val KEY_TABLE = intArrayOf(
      240, 131, 220, 60, 13, 254, 168, 215, 249, 108,
      157, 4, 229, 127, 242, 77, 208, 114, 89, 122,
      76, 205, 112, 15, 29, 44, 53, 184, 106, 88,
      73, 7, 211, 203, 80, 78, 230, 145, 79, 32,
      43, 158, 39, 34, 128, 179, 11, 207, 153, 49,
      75, 241, 154, 169, 87, 93, 204, 91, 116, 224,
      31, 14, 181, 47, 38, 143, 148, 189, 191, 17,
      206, 235, 192, 228, 196, 56, 155, 64, 104, 70,
      201, 72, 253, 146, 239, 140, 48, 252, 0, 227,
      58, 141, 33, 147, 6, 115, 101, 84, 217, 63,
      255, 96, 234, 99, 54, 250, 16, 135, 126, 176,
      151, 174, 83, 92, 65, 100, 19, 2, 159, 237,
      42, 9, 212, 12, 144, 195, 18, 244, 117, 245,
      23, 55, 186, 182, 152, 25, 219, 138, 85, 251,
      1, 121, 187, 160, 218, 118, 74, 164, 8, 109,
      166, 30, 246, 40, 57, 193, 170, 123, 107, 210,
      61, 59, 214, 86, 98, 213, 66, 197, 113, 150,
      81, 172, 209, 162, 185, 41, 163, 24, 247, 136,
      129, 130, 238, 51, 67, 137, 52, 156, 167, 171,
      111, 22, 10, 46, 71, 3, 188, 68, 199, 178,
      198, 221, 190, 105, 21, 216, 236, 183, 45, 37,
      248, 223, 50, 124, 132, 200, 139, 5, 28, 173,
      20, 180, 222, 27, 202, 120, 110, 142, 103, 133,
      231, 69, 149, 175, 233, 226, 243, 232, 62, 177,
      194, 36, 165, 102, 26, 35, 125, 225, 97, 95,
      119, 134, 161, 90, 94, 82,
    )

    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings; an entry stays null until its first decode, then caches the
     * result.
     */
    private val decodedStrings: Array<String?>

    // Splits the length-prefixed data blocks into the encoded message table.
    init {
      // count carries over between the two blocks, so the second block fills positions after the
      // first.
      val strings = arrayOfNulls<String>(13)
      var count = 0
      for ((data, dataKey) in listOf("" to 69, "" to 85)) {
        // The first chunk is 8 characters. After each chunk, the character at the new offset gives
        // the next chunk's length, and the offset++ at the loop top steps past it.
        var chunkLength = 8
        var offset = -1
        while (true) {
          // the packed table is not in the project: unpacking stops on empty data
          if (data.isEmpty()) break
          offset++
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          var i = 0
          do {
            chars[i] = (chars[i].code xor (dataKey xor XOR_KEYS[i % 7])).toChar()
            i++
          } while (i < chars.size)
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= data.length) break
          chunkLength = data[offset].code
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(13)
    }

    // Decodes a message of the table once and caches the result.
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Combines selector, key and a constant, and keeps 16 bits as the table position.
      val index = (selector xor key xor 0x1125) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(index) == null) return ""
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val tableValue = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // Subtracting the table value can go negative; adding 256 wraps it into 0..255. For
        // example, low byte 10 with table value 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - tableValue
        if (evenKey < 0) {
          evenKey += 256
        }
        // The second byte of mixed starts the key used for odd positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - tableValue
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and XORs in the decoded character, so each key
            // depends on every earlier character at its parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
