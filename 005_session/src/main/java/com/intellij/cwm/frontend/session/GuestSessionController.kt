/*
 * Handles connection states for a guest client session by turning them into user-facing dialogs
 * and disconnects. handleState maps an ErrorState to a ConnectionResult and passes it to
 * processState. A ConnectionResult goes to exitWithCode instead, which moves to the EDT and calls
 * showConnectionError with disconnect(exitCode) as the close callback. The companion unpacks a
 * string table once in its init block, and decode turns table entries into text on demand, caching
 * each result by slot.
 */
package com.intellij.cwm.frontend.session

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.connection.ErrorReason
import com.jetbrains.rd.platform.codeWithMe.client.state.ClientState
import com.jetbrains.rd.platform.codeWithMe.client.state.ConnectionResult
import com.jetbrains.rd.platform.codeWithMe.client.state.ErrorState
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.errors.ErrorReasonInfo
import com.jetbrains.thinclient.connection.session.SessionController
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The scope is handed unchanged to SessionController.
 */
class GuestSessionController(
  scope: CoroutineScope
) : SessionController(scope) {

  /**
   * Computed once at construction from the client session current at that moment, so
   * getSessionPrefix keeps returning the same text afterwards.
   */
  private val sessionPrefix =
    decode(-1430104770 + 11857, -1430104770 + 26397, 119471675181726L.toInt()) +
    ClientSessionsUtil.getCurrentSession(application).clientId.value + ""

  override fun getSessionPrefix(): String = sessionPrefix

  override suspend fun handleState(state: ClientState) {
    // This when is a statement without else, so any other ClientState subtype is silently ignored.
    when (state) {
      is ErrorState -> processState(mapStateToResult(state))
      is ConnectionResult -> exitWithCode(state.exitCode, state.message)
    }
  }

  override suspend fun exitWithCode(exitCode: Int, message: String?) {
    // showConnectionError asserts the EDT, so the switch must happen first; ModalityState.any()
    // lets the dialog run even while another modal dialog is showing.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // disconnect runs only on branches that invoke onClose, either directly or through a dialog.
      showConnectionError(toConnectionCode(exitCode), message) { disconnect(exitCode) }
    }
  }

  private fun showConnectionError(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    ThreadingAssertions.assertEventDispatchThread()

    // Any code not listed here reaches error(), which throws IllegalStateException built from the
    // session prefix and the code, and disconnect is not called.
    when (connectionCode) {
      // HOST_LOST and SESSION_END_CONFIRMED show nothing and never invoke onClose.
      ConnectionCode.HOST_LOST -> {}
      ConnectionCode.SESSION_END_CONFIRMED -> {}
      // These two codes disconnect at once with no dialog.
      ConnectionCode.SESSION_CLOSED -> onClose?.invoke()
      ConnectionCode.FREE_SESSION_LIMIT_REACHED -> onClose?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)

      // The only dialog branch that ignores onClose, so no disconnect follows it.
      ConnectionCode.OTHER_CONTROLLER_LAUNCHED -> {
        Messages.showErrorDialog(
          PlatformFrontendSplitBundle.message(decode(-614456160 + 54071, -614456160 + 40870, 137399684366020L.toInt())),
          PlatformFrontendSplitBundle.message(decode(-614456160 + 54064, -614456160 + 42518, 137399684366020L.toInt()))
        )
      }

      ConnectionCode.NO_RETRIES_LEFT -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
      // A null message throws IllegalArgumentException before any dialog appears, so onClose is
      // never reached.
      ConnectionCode.NOT_FOUND -> GuestNotifications.showSessionNotFoundDialog(
        message ?: throw IllegalArgumentException(decode(-614456160 + 54065, 614456160 - 46416, 137399684366020L.toInt())),
        onClose
      )

      ConnectionCode.CONNECTION_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
      ConnectionCode.FREE_SESSION_ENDED -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
      ConnectionCode.KICKED_BY_HOST -> GuestNotifications.showKickedByHostDialog(onClose = onClose)
      ConnectionCode.SESSION_END_BY_HOST -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
      ConnectionCode.CWM_HOST_EXITING -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)

      // With a null message, text from CodeWithMeCommonBundle is shown instead.
      ConnectionCode.INCOMPATIBLE_CLIENT, ConnectionCode.INTERNAL_ERROR -> GuestNotifications.showCwmErrorDialog(
        message ?: CodeWithMeCommonBundle.message(decode(-614456160 + 54066, -614456160 + 28286, 137399684366020L.toInt())),
        onClose = onClose
      )

      else -> error(getSessionPrefix() + decode(-614456160 + 54067, 614456160 - 56141, 137399684366020L.toInt()) + connectionCode)
    }
  }

  /**
   * Only three reasons are handled, and any other reason throws IllegalStateException. For
   * example, UserDeclined becomes the pair (CONNECTION_DECLINED, its ErrorReasonInfo message), and
   * that pair is destructured into ConnectionResult(CONNECTION_DECLINED.code, message).
   */
  private fun mapStateToResult(state: ErrorState): ConnectionResult =
    when (state.reason) {
      ErrorReason.UserDeclined ->
        ConnectionCode.CONNECTION_DECLINED to ErrorReasonInfo(ErrorReason.UserDeclined).message
      ErrorReason.GuestLimitReached ->
        ConnectionCode.GUEST_LIMIT_REACHED to ErrorReasonInfo(ErrorReason.GuestLimitReached).message
      ErrorReason.OtherControllerLaunched ->
        ConnectionCode.OTHER_CONTROLLER_LAUNCHED to ErrorReasonInfo(ErrorReason.OtherControllerLaunched).message
      else -> error(decode(-1301656170 - 62665, -1301656170 - 63450, 73915085443541L.toInt()) + state.reason)
    }.let { (connectionCode, message) -> ConnectionResult(connectionCode.code, message) }

  companion object {
    /**
     * Seven masks, cycled by character index k % 7 while unpacking.
     */
    private val CHUNK_MASKS = intArrayOf(61, 108, 12, 55, 108, 57, 16)

    /**
     * Holds 256 entries, so any index masked with 0xff stays in range.
     */
    private val SHIFT_TABLE = intArrayOf(
      60, 162, 67, 234, 212, 16, 193, 53, 136, 9,
      21, 0, 156, 164, 169, 44, 71, 148, 168, 122,
      92, 130, 127, 217, 220, 174, 27, 191, 180, 13,
      58, 120, 129, 103, 10, 236, 144, 225, 166, 171,
      157, 39, 43, 79, 62, 26, 96, 68, 90, 82,
      73, 46, 88, 170, 2, 163, 159, 98, 105, 131,
      34, 107, 32, 222, 22, 254, 31, 154, 85, 65,
      255, 80, 208, 150, 145, 104, 182, 77, 93, 50,
      155, 250, 196, 244, 229, 133, 215, 147, 106, 101,
      230, 69, 74, 153, 195, 213, 188, 117, 42, 45,
      87, 232, 192, 110, 57, 211, 48, 214, 149, 70,
      29, 76, 146, 41, 20, 78, 61, 36, 14, 94,
      199, 102, 179, 113, 109, 111, 200, 184, 54, 63,
      186, 35, 204, 185, 252, 237, 123, 221, 1, 181,
      51, 49, 40, 114, 95, 55, 246, 247, 11, 38,
      142, 81, 253, 116, 137, 28, 141, 118, 201, 172,
      249, 167, 99, 119, 210, 233, 91, 59, 4, 240,
      33, 3, 139, 242, 64, 160, 187, 112, 176, 219,
      134, 231, 7, 108, 18, 226, 132, 238, 189, 239,
      197, 143, 121, 227, 125, 100, 203, 72, 202, 151,
      115, 19, 216, 126, 158, 209, 190, 83, 205, 177,
      248, 175, 138, 8, 47, 241, 152, 75, 173, 17,
      25, 89, 165, 198, 56, 30, 135, 251, 207, 24,
      52, 243, 12, 178, 23, 206, 235, 84, 218, 37,
      6, 97, 124, 5, 183, 161, 228, 86, 245, 66,
      223, 15, 194, 140, 224, 128
    )

    /**
     * Both arrays have nine slots; decryptedStrings caches decode results by the same slot as
     * encryptedStrings.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Splits the two packed blobs into length-prefixed chunks and unmasks each chunk
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // Only the first chunk has a fixed length. Every later length is read from the character
      // that follows a chunk.
      var chunkLength = 2
      var position = -1
      var blobKey = 3
      var secondBlob = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blob.isEmpty()) break
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var k = 0
        do {
          // For example, with blobKey 3 and k = 0, the mask is 3 xor 61 = 62.
          chars[k] = (chars[k].code xor (blobKey xor CHUNK_MASKS[k % 7])).toChar()
          k++
        } while (chars.size > k)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // If data remains, the character at position holds the next chunk's length.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // When the first blob is used up, the loop restarts on the second blob with key 34 and a
        // first length of 30. When the second blob is used up, it stops.
        if (secondBlob) break
        secondBlob = true
        blob = ""
        blobLength = blob.length
        chunkLength = 30
        position = -1
        blobKey = 34
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(9)
    }

    // Decodes a string constant on first use and caches it
    private fun decode(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and getOrNull then turns an out-of-range slot into a miss
      // instead of an exception.
      val slot = (index xor key xor 0x910) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(slot) == null) return ""
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first character's low byte picks a shift that is subtracted from both starting keys.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // For example, a low byte of 16 and a shift of 20 give -4, which wraps to 252.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within 8 bits and XORed with the decoded character. For example, key 1 rotates to
        // 32, so each output depends on earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls that map to this slot return the cached string without decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
