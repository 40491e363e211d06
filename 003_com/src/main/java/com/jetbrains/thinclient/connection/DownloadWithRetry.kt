package com.jetbrains.thinclient.connection

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.b.I.Z
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.errors.CancelledException
import com.jetbrains.thinclient.connection.errors.DownloadFailedException
import com.jetbrains.thinclient.connection.errors.DownloadRetryException
import com.jetbrains.thinclient.connection.errors.PresentableException
import com.jetbrains.thinclient.connection.errors.ReportItem
import com.jetbrains.thinclient.connection.services.AppServices
import com.jetbrains.thinclient.connection.settings.RetrySettings

import java.io.FileNotFoundException
import java.io.IOException

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal class DownloadWithRetry(
  private val context: ConnectionSettings,
  private val request: DownloadRequest,
  private val listener: DownloadListener,
  private val action: suspend (ConnectionHost) -> Unit,
) {
  suspend fun invoke(scope: CoroutineScope, lifetime: Lifetime) {
    val retryPolicy = context.retryPolicy()
    var attemptsLeft = retryPolicy.maxAttempts()
    val startMark = TimeSource.Monotonic.markNow()

    // After the action finishes, the connection is established again
    while (true) {
      scope.ensureActive()
      AppServices.connectionState.awaitState(Z.b)
      val lifetimeDefinition = lifetime.createNested()
      val (connector, connHostResult) = try {
        val connector = ThinClientConnector(lifetimeDefinition, request, listener, null)
        connector to connector.connectInitial(context)
      }

      catch (e: CancelledException) {
        throw e
      } catch (e: ErrorHttpResponseException) {
        throw PresentableException(e.presentableMessage)
      } catch (e: Throwable) {
        scope.ensureActive() // if coroutineScope is already cancelled, there is no point in retrying
        if (e is IOException && e.cause is FileNotFoundException) {
          // A missing file is not retried
          throw DownloadFailedException()
        }

        if (!retryPolicy.isUnlimited()) {
          attemptsLeft--
          ThinClientConnector.logger.info(decodeString(368830980 - 14511, 368830980 - 26157, STRING_KEY) + attemptsLeft)
          if (attemptsLeft <= 0) {
            throw DownloadRetryException(context.targetName(), retryPolicy.maxAttempts())
          }
        }

        when (e) {
          is ReportItem -> ThinClientConnector.logger.warn(
            decodeString(368830980 - 14512, 368830980 + 2378, STRING_KEY) + e.message +
            decodeString(368830980 - 14509, 368830980 - 12382, STRING_KEY))
          else -> ThinClientConnector.logger.warn(decodeString(368830980 - 14510, 368830980 - 10117, STRING_KEY), e)
        }

        lifetimeDefinition.terminate()

        delay(RetrySettings.instance.retryDelay().get())
        continue
      }

      val timeTaken = startMark.elapsedNow()
      ThinClientConnector.logger.info(
        decodeString(368830980 - 14515, 368830980 - 20909, STRING_KEY) + timeTaken.inWholeMilliseconds +
        decodeString(368830980 - 14516, -368830980 - -1436, STRING_KEY))
      coroutineScope {
        action(connHostResult)
      }
      lifetimeDefinition.terminate()
    }
  }

  private companion object {
    // Masks applied per character while unpacking the string table
    private val UNPACK_MASKS = intArrayOf(119, 71, 92, 118, 14, 112, 15)

    // Key base chosen by the first character of a packed string
    private val KEY_TABLE = intArrayOf(
      238, 251, 221, 22, 4, 80, 136, 62, 96, 192,
      48, 215, 98, 91, 111, 224, 21, 184, 255, 203,
      179, 30, 234, 213, 35, 171, 182, 135, 104, 84,
      82, 101, 43, 195, 148, 177, 244, 130, 129, 199,
      157, 0, 117, 193, 60, 253, 197, 162, 94, 44,
      93, 125, 172, 128, 181, 11, 142, 61, 249, 18,
      220, 12, 175, 247, 241, 124, 52, 108, 222, 183,
      147, 115, 53, 109, 207, 118, 161, 50, 75, 31,
      225, 246, 86, 156, 139, 79, 226, 170, 72, 202,
      235, 38, 178, 41, 9, 66, 112, 63, 190, 153,
      245, 230, 33, 132, 204, 37, 166, 2, 90, 198,
      218, 3, 140, 174, 105, 113, 126, 164, 188, 150,
      240, 73, 97, 151, 7, 163, 13, 39, 74, 114,
      239, 14, 28, 76, 102, 5, 167, 141, 137, 29,
      100, 227, 155, 123, 252, 250, 152, 95, 54, 223,
      189, 168, 110, 180, 55, 127, 229, 212, 10, 173,
      26, 185, 19, 71, 134, 144, 191, 8, 196, 34,
      217, 32, 83, 231, 64, 131, 121, 47, 214, 149,
      51, 209, 17, 119, 122, 27, 89, 200, 103, 158,
      243, 88, 20, 42, 242, 6, 228, 81, 99, 232,
      24, 146, 254, 77, 236, 25, 205, 56, 233, 208,
      186, 216, 145, 206, 92, 36, 59, 211, 49, 87,
      40, 107, 46, 237, 187, 210, 68, 154, 45, 78,
      23, 65, 248, 133, 138, 70, 201, 58, 176, 85,
      116, 159, 106, 69, 57, 67, 1, 16, 120, 15,
      143, 169, 219, 160, 165, 194,
    )

    private val STRING_KEY = 94342882813784L.toInt()

    private val packedStrings: Array<String?> = unpackStrings()

    private val stringCache = arrayOfNulls<String>(7)

    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(7)
      val count = unpackBlock("", '2'.code, 3, result, 0)
      unpackBlock("", 3, 123, result, count)
      return result
    }

    // Each chunk is preceded by its length; the first length is given separately
    private fun unpackBlock(data: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var chunkLength = firstLength
      var pos = -1
      // the packed table is not in the project: unpacking stops on empty data
      if (data.isEmpty()) return count
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (key xor UNPACK_MASKS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        out[count++] = String(chars).intern()
        pos += chunkLength
        if (pos >= data.length) {
          return count
        }
        chunkLength = data[pos].code
      }
    }

    private fun decodeString(id: Int, seed: Int, key: Int): String {
      val slot = (id xor key xor 0xffffd60d.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (packedStrings.getOrNull(slot) == null) return ""
      if (stringCache[slot] == null) {
        val chars = packedStrings[slot]!!.toCharArray()
        val base = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }
}
