/*
 * Attaches causality data to outgoing RPC call requests and checks it on incoming call results. On
 * the way out, interceptCallRequest adds the current client vector clock and the last queued
 * frontend async request id to the request meta, each written as nullable JSON. On the way back,
 * interceptCallResult reads a clock from the result meta and waits on it, turning a wait timeout
 * into RpcCausalityTimeout. The meta keys and log texts come from decryptString, which reads a
 * string table that unpackStrings fills once when the object is initialized, and it caches each
 * entry it decodes.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessions
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.logger
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.coroutines.coroutineContext

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Per-string key offsets, selected by the first character of an encrypted string
  private val stringKeyTable = intArrayOf(
    216, 42, 16, 200, 70, 154, 153, 205, 122, 67, 246, 181, 101, 148, 226, 73,
    241, 133, 92, 86, 59, 141, 116, 136, 105, 255, 123, 130, 126, 159, 5, 83,
    46, 34, 201, 176, 173, 78, 244, 110, 106, 175, 143, 15, 124, 174, 178, 250,
    14, 237, 0, 37, 248, 245, 197, 12, 183, 252, 87, 139, 62, 50, 69, 190,
    65, 9, 192, 104, 233, 39, 206, 198, 196, 13, 109, 210, 64, 96, 7, 45,
    111, 222, 220, 234, 203, 254, 91, 90, 225, 187, 32, 117, 182, 60, 131, 103,
    114, 77, 157, 58, 118, 177, 89, 82, 97, 195, 38, 168, 204, 149, 75, 253,
    221, 79, 100, 21, 115, 48, 227, 74, 249, 172, 56, 107, 35, 76, 145, 47,
    25, 185, 80, 28, 138, 219, 57, 228, 27, 41, 186, 4, 236, 166, 155, 112,
    217, 240, 72, 63, 26, 213, 164, 49, 102, 8, 189, 84, 224, 129, 29, 169,
    108, 243, 54, 85, 146, 171, 140, 193, 93, 161, 19, 147, 232, 188, 61, 44,
    66, 6, 40, 113, 180, 214, 191, 158, 142, 238, 17, 36, 162, 231, 68, 2,
    18, 30, 199, 151, 95, 127, 3, 202, 81, 247, 121, 163, 150, 218, 10, 132,
    212, 71, 98, 170, 1, 22, 156, 235, 24, 215, 31, 11, 167, 125, 99, 23,
    51, 88, 194, 179, 165, 33, 55, 242, 230, 207, 223, 119, 184, 211, 152, 20,
    144, 229, 94, 120, 251, 128, 43, 135, 53, 209, 160, 208, 52, 239, 137, 134,
  )

  // Encrypted string table, unpacked from two length-prefixed blobs
  private val encryptedStrings: Array<String?> = arrayOfNulls<String>(10).also { strings ->
    val count = unpackStrings("", '/'.code, 45, strings, 0)
    unpackStrings("", '\u001d'.code, 52, strings, count)
  }

  // Cache of already decrypted strings
  private val decryptedStrings = arrayOfNulls<String>(10)

  private val log = logger<ClientCausalityRequestInterceptor>()

  /**
   * Both serializers are nullable, so decoding a JSON null gives a null value instead of failing;
   * interceptCallResult treats that null as nothing to wait for.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable


  /**
   * withClock runs before withPatchEngine. Each returns the request unchanged when it has nothing
   * to add, so the result may carry both entries, one or neither; `meta + pair` replaces any
   * existing entry under the same key.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    return request
      .withClock()
      .withPatchEngine()
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    val stringKey = 87179037183457L.toInt()
    // Callers opt out by putting WithoutCausalityContextElement in the coroutine context.
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return this
    }
    // db() needs a bound DbContext, so without one there is no clock to read and the request
    // passes through unchanged.
    if (!DbContext.isBound()) {
      return this
    }
    // compressed() yields the CompressedVectorClock type that clockSerializer encodes.
    val clock = db().getClientClock()?.compressed()
    return if (clock != null) {
      copy(meta = meta + (decryptString(208925580 + 36695, 208925580 + 50708, stringKey) to Json.encodeToJsonElement(clockSerializer, clock)))
    }
    else {
      this
    }
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val stringKey = 125906248969467L.toInt()
    val patchEngineSynchronizationData = run {
      // Data is added only when there is exactly one frontend session; with zero or several,
      // singleOrNull gives null and the request is returned as is.
      val session = ApplicationManager.getApplication().getFrontendSessions().singleOrNull() ?: return@run null
      val requestId = FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest
      // A value of -1 means no request has been queued, so nothing is attached.
      if (requestId == -1L) {
        return@run null
      }
      PatchEngineSynchronizationData(requestId)
    } ?: return this
    return copy(meta = meta + (decryptString(717346110 - 45378, -717346110 + 40636, stringKey) to Json.encodeToJsonElement(patchEngineSerializer, patchEngineSynchronizationData)))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 114594345674724L.toInt()
    // Both a missing meta entry and a JSON null clock skip the wait entirely.
    val clockElement = result.meta[decryptString(-323218620 - 10850, 323218620 + 31431, stringKey)]
    if (clockElement != null) {
      val clock = Json.decodeFromJsonElement(clockSerializer, clockElement)
      if (clock != null) {
        // The guard keeps the string lookups and concatenation off the path when trace logging is
        // off.
        if (log.isTraceEnabled) {
          log.trace(decryptString(-323218620 - 10851, 323218620 + 13474, stringKey) + coroutineContext[Transactor] +
                    decryptString(-323218620 - 10852, 323218620 + 7793, stringKey) + clock)
        }
        // A TimedOutWaitingForClockException from await() is logged with displayName and rethrown
        // as RpcCausalityTimeout, with the original kept as the cause.
        try {
          clock.await()
        }
        catch (e: TimedOutWaitingForClockException) {
          if (log.isWarnEnabled) {
            log.warn(e, displayName + decryptString(-323218620 - 10837, 323218620 + 21602, stringKey))
          }
          throw RpcCausalityTimeout(message = decryptString(-323218620 - 10838, -323218620 - 30251, stringKey), cause = e)
        }
      }
    }
  }

  /**
   * Walks blob as length-prefixed records. With firstLength 3, chars 0..2 form the first record,
   * the char at offset 3 holds the next length, and the next record starts at offset 4. Each char
   * is XORed with key xor masks[index % 7]. The method returns the next free slot so the second
   * call appends after the first.
   */
  private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    val masks = intArrayOf(71, 5, 112, 20, 58, 21, 94)
    var count = start
    var length = firstLength
    var offset = -1
    // the packed table is not in the project: unpacking stops on empty data
    if (blob.isEmpty()) return count
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + length).toCharArray()
      var index = 0
      do {
        chars[index] = (chars[index].code xor (key xor masks[index % 7])).toChar()
        index++
      }
      while (index < chars.size)
      target[count++] = String(chars).intern()
      offset += length
      if (offset >= blob.length) {
        return count
      }
      length = blob[offset].code
    }
  }

  private fun decryptString(id: Int, seed: Int, salt: Int): String {
    // Only the low 16 bits of id xor salt xor the constant are kept as the table index.
    val index = (id xor salt xor 0xffff8f03.toInt()) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (encryptedStrings.getOrNull(index) == null) return ""
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    // The shift comes from the low byte of the entry's first char, so it stays within the
    // 256-entry table.
    val shift = stringKeyTable[chars[0].code and 0xff]
    val mixed = seed xor salt
    // Subtracting the shift can go negative; adding 256 wraps it back into 0..255, e.g. 10 - 200 =
    // -190 becomes 66.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // `ushr 3 or shl 5` masked to 0xff rotates the key right by 3 bits (1 becomes 32); XOR
        // with the decoded char chains each key to the plaintext before it.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // The interned result is cached at the same index, so later calls return it without decoding
    // again.
    val decrypted = String(chars).intern()
    decryptedStrings[index] = decrypted
    return decrypted
  }
}
