package com.jetbrains.rd.platform.codeWithMe.connect

import com.intellij.openapi.diagnostic.debug
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.ConnectedFrame
import com.jetbrains.rd.platform.codeWithMe.transport.api.EndpointFactory
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.Frame
import com.jetbrains.rd.platform.codeWithMe.transport.api.CreatorException
import com.jetbrains.rd.platform.codeWithMe.core.CoroutineHost
import com.jetbrains.rd.platform.codeWithMe.transport.api.timeouts.TimeoutsHolder
import com.jetbrains.rd.util.lifetime.Lifetime

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

class CreatorRegistry(private val lifetime: Lifetime) : TransportCreatorRegistry {
    private val creators: ConcurrentList<TransportCreator> = ContainerUtil.createConcurrentList()

    override fun getCreators(): List<TransportCreator> = creators.toList()

    override fun register(creator: TransportCreator) {
        creators.add(creator)
    }

    override fun registerAll(newCreators: List<TransportCreator>) {
        newCreators.forEach { register(it) }
    }

    override fun getCreatorsFor(type: TransportType) =
        creators.filter { it.transportType == type }

    val createdCount: Int get() = counter.get()

    override suspend fun createTransport(callLifetime: Lifetime): TransportInfo {
        val stringKey = 125028561921395L
        LOG.info(decodeString(2063959290 - 9991, -2063959290 - -15350, stringKey.toInt()) + creators.size)
        if (creators.isEmpty()) throw CreatorException(decodeString(2063959290 - 9994, -2063959290 - -18565, stringKey.toInt()))

        val transportFuture = CompletableFuture<TransportInfo>()
        val failedCounter = AtomicInteger(0)
        val ld = lifetime.createNested()
        val myCreatorId = counter.andIncrement
        val creatorStr = decodeString(2063959290 - 9993, -2063959290 - -15079, stringKey.toInt()) + myCreatorId
        callLifetime.onTermination {
            val closedKey = 26114068472530L
            LOG.debug { creatorStr + decodeString(667277370 + 16903, 667277370 + (-26708).toChar().code, closedKey.toInt()) }
        }

        // Counts failed creators and fails the whole attempt once every registered creator has failed
        fun onCreatorFinished(creatorId: String, creator: TransportCreator) {
            val finishedKey = 69761517268470L
            LOG.debug { creatorId + decodeString(-1636540020 - -29656, -1636540020 - -27351, finishedKey.toInt()) + creator.name }
            val failedNum = failedCounter.incrementAndGet()
            if (failedNum == creators.size) {
                transportFuture.completeExceptionally(CreatorException(creatorStr
                        + decodeString(-1636540020 - -29663, -1636540020 - -11531, finishedKey.toInt()) + creators.size
                        + decodeString(-1636540020 - -29662, 1636540020 - (-28662).toChar().code, finishedKey.toInt()) + myCreatorId
                        + decodeString(-1636540020 - -29661, -1636540020 - -15226, finishedKey.toInt())))
            }
        }

        for (i in creators.toList()) {
            val creatorId = decodeString(2063959290 - 9980, 2063959290 - 31486, stringKey.toInt()) + i.transportType.name +
                    decodeString(2063959290 - 9979, -2063959290 - -2143, stringKey.toInt()) + myCreatorId
            LOG.debug { creatorId + decodeString(2063959290 - 9982, 2063959290 - 4450, stringKey.toInt()) + i.name }
            CoroutineHost.getInstance().scope.launch(CoroutineHost.dispatcher) {
                val creatorLifetime = ld.createNested()
                try {
                    val connection = i.create(creatorLifetime)

                    val alive = awaitReady(creatorId, connection)
                    if (!alive) {
                        creatorLifetime.terminate()
                        onCreatorFinished(creatorId, i)
                        return@launch
                    }

                    bindTransport(creatorStr, connection)

                    // a creator that loses the race ends its connection
                    if (!transportFuture.complete(connection)) creatorLifetime.terminate()
                } catch (e: CreatorException) {
                    creatorLifetime.terminate()
                    onCreatorFinished(creatorId, i)
                } catch (throwable: CancellationException) {
                    creatorLifetime.terminate()
                    onCreatorFinished(creatorId, i)
                }
            }
        }

        val awaitTransportCreatingTimeout = TimeoutsHolder.awaitTransportCreatingTimeout().value
        LOG.info(creatorStr + decodeString(2063959290 - 9981, -2063959290 - -14750, stringKey.toInt()) + awaitTransportCreatingTimeout
                + decodeString(2063959290 - 9984, 2063959290 - 5944, stringKey.toInt()))
        val transport: TransportInfo = withTimeoutOrNull(awaitTransportCreatingTimeout) { transportFuture.await() }
            ?: run {
                ld.terminate()
                throw IllegalStateException(decodeString(2063959290 - 9983, -2063959290 - -13372, stringKey.toInt()) + awaitTransportCreatingTimeout)
            }
        LOG.info(creatorStr + decodeString(2063959290 - 9986, -2063959290 - -29762, stringKey.toInt()) + transport.name)
        return transport
    }

    internal fun bindTransport(
        creatorStr: String,
        transportInfo: TransportInfo
    ) {
        val stringKey = 70610760534289L
        LOG.info(creatorStr + decodeString(1498261170 - (-19154).toChar().code, 1498261170 - (-9316).toChar().code, stringKey.toInt()) + transportInfo.name)
        val endpoint = EndpointFactory.create(transportInfo.transport)
        transportInfo.endpoint.bind(endpoint)
    }

    internal suspend fun awaitReady(
        creatorStr: String,
        transportInfo: TransportInfo
    ): Boolean {
        val stringKey = 129838283821425L
        val awaitEndpointConnectingTimeout = TimeoutsHolder.awaitEndpointConnectingTimeout().value
        LOG.info(creatorStr + decodeString(1422502710 - 16721, 1422502710 - 32010, stringKey.toInt()) + transportInfo.name
                + decodeString(1422502710 - 16720, -1422502710 - -27548, stringKey.toInt()) + awaitEndpointConnectingTimeout)
        val endPointResult: Frame = withTimeoutOrNull(awaitEndpointConnectingTimeout) { transportInfo.await() } ?: run {
            LOG.debug { creatorStr + decodeString(1422502710 - 16719, -1422502710 - -16633, stringKey.toInt()) + awaitEndpointConnectingTimeout }
            return false
        }

        if (endPointResult is ConnectedFrame) {
            return endPointResult.isAlive
        } else {
            LOG.warn(creatorStr + decodeString(1422502710 - 16726, -1422502710 - -14517, stringKey.toInt()) + endPointResult)
            return false
        }
    }

    companion object {
        // Per-position masks used when unpacking the packed string table
        private val UNPACK_MASKS = intArrayOf(60, 111, 49, 81, 58, 117, 25)

        // Substitution table indexed by the first character of an encoded string
        private val DECODE_TABLE = intArrayOf(
            68, 119, 235, 62, 107, 163, 16, 20, 45, 233, 40, 27, 53, 162, 50, 2,
            164, 218, 237, 72, 114, 183, 14, 217, 238, 188, 75, 193, 191, 186, 112, 74,
            47, 96, 182, 242, 156, 32, 26, 35, 81, 154, 225, 3, 158, 160, 6, 252,
            10, 171, 229, 161, 142, 18, 151, 172, 189, 76, 140, 198, 55, 39, 4, 36,
            150, 113, 24, 80, 60, 77, 216, 169, 143, 227, 170, 104, 209, 247, 63, 179,
            33, 133, 246, 115, 153, 255, 116, 126, 190, 135, 106, 125, 207, 201, 167, 22,
            91, 239, 145, 205, 224, 130, 70, 206, 122, 54, 222, 159, 7, 168, 181, 95,
            123, 254, 64, 127, 0, 57, 185, 37, 30, 129, 52, 58, 78, 199, 29, 232,
            120, 134, 46, 103, 244, 137, 105, 99, 61, 121, 13, 223, 69, 204, 215, 196,
            67, 38, 138, 245, 231, 219, 220, 8, 155, 21, 83, 251, 213, 85, 148, 25,
            71, 180, 90, 15, 110, 147, 128, 82, 221, 144, 195, 210, 94, 86, 146, 34,
            97, 108, 124, 131, 1, 214, 228, 51, 152, 176, 31, 141, 109, 208, 174, 173,
            240, 41, 17, 192, 100, 43, 66, 166, 56, 194, 48, 88, 253, 49, 84, 132,
            250, 249, 101, 177, 139, 234, 165, 136, 241, 59, 117, 197, 87, 157, 178, 19,
            200, 202, 243, 98, 102, 9, 65, 187, 230, 79, 42, 175, 12, 5, 111, 118,
            184, 89, 73, 203, 92, 226, 236, 212, 149, 248, 44, 211, 11, 28, 93, 23
        )

        private val encodedStrings: Array<String?> = unpackStrings()
        private val decodedStrings = arrayOfNulls<String>(27)

        private val counter = AtomicInteger(0)

        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(27)
            var count = 0
            count = unpackBlob("", 2, strings, count)
            unpackBlob("", 9, strings, count)
            return strings
        }

        // Splits a packed blob into length-prefixed chunks and unmasks each of them
        private fun unpackBlob(blob: String, key: Int, out: Array<String?>, start: Int): Int {
            var count = start
            var chunkLength = '\u0015'.code
            var position = -1
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (blob.isEmpty()) return count
                position++
                val chars = blob.substring(position, position + chunkLength).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (key xor UNPACK_MASKS[index % 7])).toChar()
                }
                out[count++] = String(chars).intern()
                position += chunkLength
                if (position >= blob.length) return count
                chunkLength = blob[position].code
            }
        }

        // Decodes an entry of the string table once and caches the result
        private fun decodeString(selector: Int, seed: Int, key: Int): String {
            val index = (selector xor key xor 0x7885) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encodedStrings.getOrNull(index) == null) return ""
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val substitution = DECODE_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - substitution
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - substitution
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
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
