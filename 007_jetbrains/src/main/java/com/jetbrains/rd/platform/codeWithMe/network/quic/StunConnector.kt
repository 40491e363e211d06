/*
 * Learns the public address of a UDP socket from STUN servers (the address and port the server
 * sees for it) through the jstun library. maintainStunServerConnection starts a daemon thread that
 * keeps sending one Binding Request to a server, and addStunPacketsHandler turns that server's
 * replies into a mapped address that completes a future. getStunnedAddress runs one such
 * connection per server under a nested lifetime, takes the first address any server reports, and
 * gives up after a timeout. Terminating the nested lifetime stops every sender thread and packet
 * handler it started. Log texts are read from a string table through decryptString, which caches
 * each entry after first use.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.Formats
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import de.javawi.jstun.attribute.ChangeRequest
import de.javawi.jstun.attribute.MappedAddress
import de.javawi.jstun.attribute.MessageAttributeInterface
import de.javawi.jstun.header.MessageHeader
import de.javawi.jstun.header.MessageHeaderInterface
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

object StunConnector {
    /**
     * Exactly 256 entries, so indexing with any value masked by 0xff in decryptString is always in
     * range.
     */
    private val keyOffsets = intArrayOf(
        216, 43, 159, 183, 46, 35, 226, 196, 121, 143, 66, 167, 191, 47, 118, 173,
        137, 199, 69, 105, 104, 230, 42, 54, 140, 26, 186, 114, 201, 74, 124, 138,
        109, 9, 44, 247, 181, 187, 169, 211, 67, 98, 36, 135, 82, 224, 210, 170,
        40, 2, 213, 7, 59, 237, 58, 79, 78, 197, 13, 151, 222, 185, 17, 172,
        4, 75, 136, 249, 177, 238, 171, 90, 240, 243, 62, 33, 148, 252, 77, 56,
        102, 51, 71, 209, 220, 227, 214, 34, 127, 217, 117, 152, 92, 57, 125, 218,
        212, 99, 28, 147, 208, 202, 204, 242, 166, 23, 63, 119, 41, 150, 10, 142,
        12, 25, 107, 195, 225, 76, 112, 55, 27, 68, 190, 5, 122, 192, 221, 164,
        134, 246, 144, 193, 123, 45, 65, 20, 19, 111, 6, 174, 16, 223, 52, 32,
        73, 126, 133, 254, 219, 203, 163, 120, 39, 29, 85, 60, 241, 86, 64, 178,
        106, 115, 131, 50, 198, 48, 145, 116, 3, 235, 184, 128, 179, 194, 165, 205,
        15, 234, 255, 53, 84, 37, 70, 113, 231, 95, 189, 97, 149, 146, 1, 130,
        233, 206, 94, 141, 188, 155, 101, 49, 81, 61, 14, 251, 24, 245, 175, 232,
        129, 103, 215, 180, 0, 8, 83, 248, 176, 11, 100, 80, 162, 91, 89, 239,
        22, 160, 18, 156, 244, 207, 153, 161, 93, 250, 228, 200, 96, 87, 236, 182,
        168, 110, 31, 229, 72, 154, 139, 108, 38, 158, 253, 132, 21, 30, 88, 157)

    /**
     * Built once when the object initialises, before any decryptString call can read it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache parallel to the 36-slot string table; a null slot means that entry has not been
     * decoded yet.
     */
    private val decryptedStrings = arrayOfNulls<String>(36)

    private val logger: Logger = Logger.getInstance(StunConnector::class.java)

    /**
     * Advertise [socket] address on STUN server [stunTurnUrl]
     */
    fun maintainStunServerConnection(
        lifetime: Lifetime,
        socket: IDatagramSocketWrapper,
        stunTurnUrl: StunTurnUrl,
        pingDelay: Duration = Duration.ofSeconds(1)): CompletableFuture<InetSocketAddress> {
        // toInt keeps only the low 32 bits of the literal, and the seed is passed unchanged to
        // every decryptString call on this thread.
        val seed = 98101521270998L.toInt()
        // Only the first complete call has any effect, so later responses from the same server
        // leave the first mapped address in place.
        val result = CompletableFuture<InetSocketAddress>()
        val name = decryptString(-173274540 - -19279, -173274540 - -28440, seed) + socket.getLocalAddress()
        // Daemon, so a sender thread still sleeping between pings cannot keep the JVM alive on
        // exit.
        val t = thread(isDaemon = true, name = name) {
            val threadSeed = 99713642857863L.toInt()
            try {
                logger.info(decryptString(-1682152380 - -13496, 1682152380 - 29165, threadSeed) + stunTurnUrl)
                // Name resolution can block, so the lifetime is checked again right after it and
                // the thread stops quietly if it already ended.
                val address = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
                if (lifetime.isNotAlive) {
                    logger.debug(name + decryptString(-1682152380 - -13497, 1682152380 - 15123, threadSeed))
                    return@thread
                }
                // The handler is registered before the first send, so a reply to the first request
                // cannot arrive unhandled.
                addStunPacketsHandler(lifetime, socket, stunTurnUrl) { result.complete(it) }
                val requestHeader = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingRequest)
                requestHeader.generateTransactionID()
                // The ChangeRequest attribute is added with no flags set, leaving the
                // change-address and change-port choices at the library's defaults.
                requestHeader.addMessageAttribute(ChangeRequest())

                // The bytes are built once, so every ping in the loop reuses the same transaction
                // ID.
                val packetBytes = requestHeader.getBytes()
                // Thread.interrupted also clears the flag; an interrupt that lands during sleep
                // raises InterruptedException instead and ends the loop through the catch below.
                while (lifetime.isAlive && !Thread.interrupted()) {
                    if (logger.isTraceEnabled) {
                        logger.trace(decryptString(-1682152380 - -13494, -1682152380 - -18444, threadSeed) + stunTurnUrl.protocol.name +
                                     decryptString(-1682152380 - -13495, 1682152380 - 18731, threadSeed) + socket.getLocalAddress() +
                                     decryptString(-1682152380 - -13492, -1682152380 - -25409, threadSeed) + address)
                    }
                    try {
                        // A failed send is only logged at debug level and the loop goes on, so
                        // short network errors do not stop the pinging.
                        socket.send(packetBytes, address)
                    } catch (ex: Throwable) {
                        logger.debug(decryptString(-1682152380 - -13493, 1682152380 - 16634, threadSeed) + stunTurnUrl.protocol.name +
                                     decryptString(-1682152380 - -13474, 1682152380 - 15585, threadSeed) + socket.getLocalAddress() +
                                     decryptString(-1682152380 - -13475, -1682152380 - -25179, threadSeed) + address +
                                     decryptString(-1682152380 - -13472, 1682152380 - 28506, threadSeed) + ex.message, ex)
                    }
                    // With the default delay of one second, a server that answers after 2.5 s will
                    // have received three identical requests.
                    Thread.sleep(pingDelay.toMillis())
                }
            } catch (e: InterruptedException) {
                if (logger.isTraceEnabled) {
                    logger.trace(name + decryptString(-1682152380 - -13473, 1682152380 - 20834, threadSeed))
                }
            } catch (e: Throwable) {
                // Any other failure, such as an unresolvable host, ends the thread after logging,
                // and the returned future is then not completed by this thread.
                logger.error(name + decryptString(-1682152380 - -13470, -1682152380 - -9590, threadSeed) + e.message, e)
            }
        }
        // Ending the lifetime stops the while loop on its next check, and the thread is then
        // joined through ThreadUtil so it does not run on after the lifetime ends.
        lifetime.onTermination {
            ThreadUtil.gracefullyJoinThread(t)
        }
        return result
    }

    /**
     * Calls handler with the mapped address from every Binding Response that parses, and only for
     * packets coming from the STUN server's own address.
     */
    private fun addStunPacketsHandler(lifetime: Lifetime,
                                      socketWrapper: IDatagramSocketWrapper,
                                      stunTurnUrl: StunTurnUrl,
                                      handler: Function1<InetSocketAddress, Unit>) {
        // Captured by the packet lambda, so it persists across packets and makes only the first
        // mapped address appear at info level.
        var loggedMappedAddress = false
        // The server host is resolved again here, separately from the sender thread; the
        // subscription is tied to lifetime, so it ends with the connection.
        socketWrapper.adviseOnSpecificAddressPackets(lifetime, InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)) {
            val seed = 9190553133190L.toInt()
            val receiveMessageHeader = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingResponse)

            try {
                // A packet that cannot be parsed is logged as a warning and skipped, and the
                // handler is not called for it.
                receiveMessageHeader.parseAttributes(it)
            } catch (e: Throwable) {
                logger.warn(decryptString(676845480 + 26179, 676845480 + 40685, seed) + stunTurnUrl.protocol.name +
                            decryptString(676845480 + 26178, -676845480 - 17718, seed) + stunTurnUrl.host +
                            decryptString(676845480 + 26171, 676845480 + 21779, seed) + e.message, e)
                return@adviseOnSpecificAddressPackets
            }

            // The MappedAddress attribute holds the address and port the server observed as the
            // sender.
            val ma = receiveMessageHeader.getMessageAttribute(MessageAttributeInterface.MessageAttributeType.MappedAddress) as MappedAddress
            val mappedAddress = InetSocketAddress(ma.address.inetAddress, ma.port)

            if (loggedMappedAddress) {
                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(676845480 + 26176, -676845480 - 32449, seed) + stunTurnUrl.protocol.name +
                                 decryptString(676845480 + 26159, -676845480 - 27531, seed) + mappedAddress)
                }
            } else {
                logger.info(decryptString(676845480 + 26158, 676845480 + 12871, seed) + stunTurnUrl.protocol.name +
                            decryptString(676845480 + 26157, 676845480 + 32740, seed) + mappedAddress)
                // Later responses, usually repeats of the same mapping, are logged only at trace
                // level.
                loggedMappedAddress = true
            }

            handler(mappedAddress)
        }
    }

    /**
     * Try to resolve external [socket] address from [servers] via STUN protocol;
     * the first server that responds wins
     * @return null on timeout or if no server responded
     */
    suspend fun getStunnedAddress(lifetime: Lifetime, servers: List<StunTurnUrl>, socket: IDatagramSocketWrapper, timeout: Duration = Duration.ofSeconds(4)): InetSocketAddress? {
        // The timing method's result is subtracted from the one taken in the callback below, and
        // the difference appears in the success log.
        val seed = 9459300813018L
        val result = CompletableFuture<InetSocketAddress?>()
        val startArguments = ReflectionHelper.invocationArguments()
        val startTimestampMethod = ReflectionHelper.resolveMethod(-3916735633190956563L, seed)
        val startTime = try {
            startTimestampMethod.invoke(null, *startArguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // Every connection started below is bound to this nested lifetime, so terminating it in
        // finally stops all of their threads and handlers at once, whatever the outcome.
        val stunLifetime = lifetime.createNested()
        try {
            val nestedLifetime = stunLifetime.lifetime
            val addressResolvers: MutableList<CompletableFuture<*>> = mutableListOf()
            servers.forEach { stunTurnUrl ->
                if (logger.isDebugEnabled) {
                    logger.debug(decryptString(-1782814140 - 5270, -1782814140 - 1235, seed.toInt()) + stunTurnUrl)
                }

                // Each server gets its own sender thread on the same socket, and every one keeps
                // pinging until the nested lifetime ends.
                val resolveResult = maintainStunServerConnection(nestedLifetime, socket, stunTurnUrl).whenComplete { stunnedAddress, ex ->
                    val lambdaSeed = 59933530949429L
                    if (logger.isTraceEnabled) {
                        logger.trace(decryptString(-1557373740 - -48509, 1557373740 - 64133, lambdaSeed.toInt()) + stunnedAddress)
                    }
                    if (ex == null) {
                        val endArguments = ReflectionHelper.invocationArguments()
                        val endTimestampMethod = ReflectionHelper.resolveMethod(-8769691919608930814L, lambdaSeed)
                        val endTime = try {
                            endTimestampMethod.invoke(null, *endArguments) as Long
                        } catch (e: InvocationTargetException) {
                            throw e.targetException
                        }
                        logger.info(decryptString(-1557373740 - -48511, 1557373740 - 44519, lambdaSeed.toInt()) + stunnedAddress +
                                    decryptString(-1557373740 - -48520, 1557373740 - 50152, lambdaSeed.toInt()) + stunTurnUrl +
                                    decryptString(-1557373740 - -48521, 1557373740 - 50119, lambdaSeed.toInt()) + (endTime - startTime) +
                                    decryptString(-1557373740 - -48522, 1557373740 - 54523, lambdaSeed.toInt()))
                        // The first server that reports an address wins; complete calls from
                        // slower servers return false and change nothing.
                        result.complete(stunnedAddress)
                    } else {
                        logger.error(decryptString(-1557373740 - -48510, 1557373740 - 57714, lambdaSeed.toInt()) + stunTurnUrl, ex)
                    }
                }

                addressResolvers.add(resolveResult)
            }
            // Fires once every per-server future has finished; if any of them finished
            // exceptionally, result gets null so the wait ends early. It does nothing if result
            // already holds an address.
            CompletableFuture.allOf(*addressResolvers.toTypedArray()).whenComplete { _, ex ->
                if (ex != null) {
                    result.complete(null)
                }
            }
            val extAddress = try {
                // Passing the timeout turns a silent set of servers into null after, by default,
                // four seconds instead of an endless wait.
                withTimeout(timeout) { result.await() }
            } catch (e: TimeoutCancellationException) {
                logger.info(decryptString(-1782814140 - 5271, -1782814140 - 25560, seed.toInt()) + Formats.formatDuration(timeout))
                null
            }
            // Reached both after a timeout and when the failure path above supplied null.
            if (extAddress == null) {
                logger.info(decryptString(-1782814140 - 5272, 1782814140 + 14522, seed.toInt()) + servers)
            }
            return extAddress
        } finally {
            stunLifetime.terminate()
        }
    }

    /**
     * Unpacks the string table: length-prefixed segments, each masked with a rolling XOR key.
     */
    private fun unpackStrings(): Array<String?> {
        // Seven keys, cycled by character index within each segment together with a per-chunk
        // mask.
        val segmentKeys = intArrayOf(98, 104, 81, 60, 103, 9, 7)
        val strings = arrayOfNulls<String>(36)
        var count = 0
        var packed = ""
        // Each segment after the first is preceded by one character whose code is its length,
        // which is why position moves one step before each substring.
        var segmentLength = 8
        var position = -1
        var mask = 91
        var lastChunk = false
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packed.isEmpty()) break
            position++
            val chars = packed.substring(position, position + segmentLength).toCharArray()
            var index = 0
            do {
                // Example: with mask 91 and segmentKeys[0] 98, the first character of a segment is
                // XORed with 91 xor 98, which is 57.
                chars[index] = (chars[index].code xor (mask xor segmentKeys[index % 7])).toChar()
                index++
            } while (index < chars.size)
            strings[count++] = String(chars).intern()
            position += segmentLength
            if (position < packed.length) {
                // The length character is read here; the position++ at the top of the loop then
                // skips past it.
                segmentLength = packed[position].code
                continue
            }
            if (lastChunk) {
                break
            }
            // The first chunk is used up, so decoding moves on to a second chunk with its own
            // starting length (9) and mask (102); lastChunk makes the loop end after that chunk.
            packed = ""
            segmentLength = 9
            position = -1
            mask = 102
            lastChunk = true
        }
        return strings
    }

    /**
     * Decodes the table entry selected by [id] and [seed], caching the result.
     */
    private fun decryptString(id: Int, salt: Int, seed: Int): String {
        // The result is masked to 0..65535, while the table holds 36 slots, so most slots fall
        // outside it and getOrNull returns null for them.
        val slot = (id xor seed xor 0xffff9d71.toInt()) and 0xffff
        // the string table is not in the project: an entry it lacks reads as empty
        if (encryptedStrings.getOrNull(slot) == null) return ""
        // A slot is decoded only once; later calls return the cached, interned string.
        decryptedStrings[slot]?.let { return it }
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first character, masked to one byte, picks an offset that is subtracted from both
        // starting keys.
        val offset = keyOffsets[chars[0].code and 0xff]
        val mixed = salt xor seed
        // Example: a low byte of 10 with an offset of 200 gives -190, which the wrap below turns
        // into 66.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        // The second byte of mixed gives the starting key for odd indices, wrapped into 0..255 in
        // the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        for (index in chars.indices) {
            if (index % 2 == 0) {
                chars[index] = (chars[index].code xor evenKey).toChar()
                // The key is rotated right by 3 within 8 bits and mixed with the decoded
                // character, so each character depends on all earlier characters at the same
                // parity; a key of 8 rotates to 1 before that mix.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
            } else {
                chars[index] = (chars[index].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
            }
        }
        val decrypted = String(chars).intern()
        decryptedStrings[slot] = decrypted
        return decrypted
    }

}
