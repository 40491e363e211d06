/*
 * Handles a stream of connection events by managing one shared connection slot, lastConnection.
 * Each event goes to emit. A Disconnect clears the slot. A NewConnection either passes the new URL
 * into the process already in the slot or makes one GatewayClient.connect attempt. Ready, closed
 * and version-mismatch results close the handler. Only a ConnectionError result stores a new
 * ConnectionProcess, whose coroutine in scope runs trackConnection with a URL StateFlow that later
 * events can change. Log text comes from decodeString, which reads a table built once in the
 * companion and caches each decoded entry.
 */
package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.connection.ConnectionSettings
import com.jetbrains.thinclient.connection.GatewayClient
import com.jetbrains.thinclient.connection.model.ConnectParams
import com.jetbrains.thinclient.connection.model.ConnectResult
import com.jetbrains.thinclient.connection.model.ConnectionClosed
import com.jetbrains.thinclient.connection.model.ConnectionError
import com.jetbrains.thinclient.connection.model.ConnectionReady
import com.jetbrains.thinclient.connection.model.VersionMismatch
import com.jetbrains.thinclient.connection.services.AppServices
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.Disconnect
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.NewConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * lastConnection is a mutable reference shared with the code that creates this collector, so the
 * process stored or cleared here is visible there too.
 */
internal class LaunchConnectionTracker(
    private val lastConnection: Ref.ObjectRef<GatewayLinkHandler.ConnectionProcess?>,
    private val handler: GatewayLinkHandler,
    private val scope: CoroutineScope,
    ) : FlowCollector<ConnectionEvent> {
    override suspend fun emit(request: ConnectionEvent) {
        when (request) {
            is Disconnect -> {
                GatewayLinkHandler.logger.info(decodeString(-765710940 - -13764, 765710940 + 7595, STRING_KEY.toInt()))
                val prevConn = lastConnection.element
                // cancelAndJoin suspends until the old job has finished. The old tracker is
                // therefore stopped before the slot is cleared, and a later NewConnection cannot
                // run a second tracker next to it. A null slot skips the call.
                prevConn?.job?.cancelAndJoin()
                lastConnection.element = null
            }
            is NewConnection -> {
                val connectionUrl = request.url
                val prevConn = lastConnection.element
                if (prevConn != null) {
                    GatewayLinkHandler.logger.info(decodeString(-765710940 - -13765, -765710940 - -2863, STRING_KEY.toInt()) +
                        prevConn.urlFlow.value.safeJoinLink() +
                        decodeString(-765710940 - -13766, 765710940 - 12655, STRING_KEY.toInt()) + connectionUrl)
                    // When a process already exists, no new connect is made. replaceUrl puts the
                    // new URL into the state flow that was given to that process's trackConnection
                    // coroutine.
                    prevConn.urlFlow.value = prevConn.urlFlow.value.replaceUrl(connectionUrl)
                } else {
                    val connectParams = ConnectParams(handler.userName, connectionUrl)
                    // connect suspends until a result arrives. In the first three branches the
                    // slot stays null and the handler is closed.
                    when (val connectResult: ConnectResult = GatewayClient.connect(connectParams)) {
                        is ConnectionReady -> {
                            GatewayLinkHandler.logger.info(decodeString(-765710940 - -13767, 765710940 + 2731, STRING_KEY.toInt()) +
                                AppServices.getInstance().getSession().await())
                            // A ready connection needs no tracking, so the handler is closed after
                            // the awaited session has been logged.
                            handler.close()
                        }

                        is ConnectionClosed -> {
                            GatewayLinkHandler.logger.error(decodeString(-765710940 - -13768, -765710940 - 1361, STRING_KEY.toInt()) + connectionUrl)
                            handler.close()
                        }

                        is VersionMismatch -> {
                            GatewayLinkHandler.logger.error(decodeString(-765710940 - -13769, 765710940 + 3636, STRING_KEY.toInt()) +
                                connectResult.backendBuild() +
                                decodeString(-765710940 - -13770, 765710940 - 16024, STRING_KEY.toInt()) +
                                connectResult.clientBuild())
                            handler.close()
                        }

                        is ConnectionError -> {
                            GatewayLinkHandler.logger.info(decodeString(-765710940 - -13771, 765710940 - 8905, STRING_KEY.toInt()))
                            // Only after an error is a process kept. Its URL is held in a new
                            // MutableStateFlow so later NewConnection events can change it, and
                            // the launched job is stored so Disconnect can cancel it.
                            val url = MutableStateFlow(ConnectionSettings(connectionUrl))
                            lastConnection.element = GatewayLinkHandler.ConnectionProcess(
                                url,
                                scope.launch {
                                    trackConnection(handler, url, connectResult)
                                })
                        }
                    }
                }
            }
        }
    }

    // Encoded string table of this class and its decoder.
    private companion object {
        /**
         * Only the low 32 bits of this value reach decodeString as key, because toInt() drops the
         * rest.
         */
        private const val STRING_KEY = 3426618200737L

        /**
         * Seven values, chosen by character position modulo 7, that are XORed with the chunk key
         * during unpacking.
         */
        private val UNPACK_MASK = intArrayOf(32, 41, 36, 67, 68, 19, 45)

        /**
         * Has 256 entries, indexed by the low byte of an entry's first character, and gives the
         * starting seed for decoding.
         */
        private val SEED_TABLE = intArrayOf(
            142, 116, 13, 201, 57, 17, 147, 110, 247, 209, 34, 222, 192, 43, 127, 214,
            67, 198, 84, 36, 137, 8, 203, 105, 230, 155, 140, 64, 227, 104, 46, 194,
            90, 12, 10, 85, 74, 35, 191, 172, 78, 56, 210, 37, 182, 148, 23, 152,
            186, 1, 20, 14, 242, 25, 29, 213, 159, 125, 99, 150, 108, 220, 179, 139,
            102, 87, 197, 18, 185, 218, 138, 156, 11, 168, 6, 21, 38, 180, 81, 202,
            228, 141, 120, 143, 94, 216, 224, 211, 184, 107, 124, 71, 225, 153, 162, 2,
            121, 111, 28, 171, 4, 128, 136, 31, 42, 181, 206, 164, 79, 33, 204, 40,
            100, 189, 245, 19, 98, 145, 68, 251, 86, 200, 32, 119, 92, 130, 106, 177,
            118, 47, 237, 69, 63, 205, 229, 59, 144, 26, 187, 246, 24, 83, 195, 215,
            161, 123, 91, 217, 72, 122, 248, 239, 241, 96, 133, 129, 39, 176, 9, 219,
            103, 53, 173, 170, 154, 16, 115, 212, 22, 27, 234, 75, 240, 208, 109, 97,
            51, 160, 126, 235, 236, 175, 131, 188, 95, 250, 117, 65, 149, 157, 135, 44,
            221, 88, 0, 253, 15, 49, 254, 112, 167, 77, 166, 178, 101, 165, 169, 60,
            89, 226, 231, 146, 255, 249, 113, 158, 73, 199, 233, 50, 52, 55, 66, 151,
            174, 232, 70, 163, 3, 76, 134, 193, 5, 62, 132, 80, 30, 41, 196, 54,
            238, 244, 252, 183, 93, 45, 48, 190, 114, 7, 58, 61, 82, 243, 207, 223,
        )

        /**
         * Built when the companion is initialised. Each call appends its chunks in order, so a
         * chunk's position in this list is the slot that decodeString reads.
         */
        private val encryptedStrings: Array<String> = ArrayList<String>(9).also {
            unpackStrings("", ';', 16, it)
            unpackStrings("", 'D', 77, it)
        }.toTypedArray()

        /**
         * Cache that runs parallel to the table; a null entry means that slot has not been decoded
         * yet.
         */
        private val decodedStrings = arrayOfNulls<String>(9)

        // Splits a blob of length-prefixed chunks and unmasks each chunk with the given key.
        private fun unpackStrings(blob: String, firstLength: Char, key: Int, into: MutableList<String>) {
            var pos = 0
            var length = firstLength.code
            // the packed table is not in the project: unpacking stops on empty data
            if (blob.isEmpty()) return
            while (true) {
                // Each chunk after the first is preceded by one char whose code is its length; the
                // first length comes from firstLength. For example, firstLength 2 and a blob of
                // "ab", char(1), "c" give "ab" and then "c".
                val chars = blob.substring(pos, pos + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (key xor UNPACK_MASK[i % 7])).toChar()
                }
                into.add(String(chars).intern())
                pos += length
                // The loop ends once pos reaches the end of the blob. A length prefix that runs
                // past the end makes substring throw.
                if (pos >= blob.length) break
                length = blob[pos].code
                pos++
            }
        }

        // Decodes the table entry selected by index and key; the result is cached.
        private fun decodeString(index: Int, salt: Int, key: Int): String {
            // Only the low 16 bits form the slot, so any index and key combination maps into
            // 0..65535.
            val slot = (index xor key xor 0x31c9) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(slot) == null) return ""
            // A cached value is returned directly, so each slot is decoded at most once.
            decodedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot].toCharArray()
            // The first character's low byte selects a seed. That seed is subtracted, modulo 256,
            // from the low byte and from the second byte of salt xor key. For example, a low byte
            // of 10 with a seed of 20 gives even = 246.
            val seed = SEED_TABLE[chars[0].code and 0xff]
            val mixed = salt xor key
            var even = (mixed and 0xff) - seed
            if (even < 0) even += 256
            var odd = ((mixed and 0xffff) ushr 8) - seed
            if (odd < 0) odd += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor even).toChar()
                    // The even-position key is rotated right by 3 within one byte and XORed with
                    // the just-decoded char. Each even output therefore depends on all earlier
                    // even-position chars, while odd positions keep their own chain.
                    even = ((even ushr 3 or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor odd).toChar()
                    odd = ((odd ushr 3 or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
