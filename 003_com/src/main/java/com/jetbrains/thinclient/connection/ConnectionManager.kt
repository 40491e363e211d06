package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.I.I.X
import com.jetbrains.rd.platform.codeWithMe.I.I.f
import com.jetbrains.rd.platform.codeWithMe.I.I.q
import com.jetbrains.rd.platform.codeWithMe.I.b.I.d
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class ConnectionManager private constructor(val host: ConnectionHost) {
    companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Decodes the encoded string table once, chunk by chunk
        init {
            val chunkKeys = intArrayOf(62, 41, 81, 12, 38, 36, 52)
            val strings = arrayOfNulls<String>(14)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var chunkLength = 39
            var position = -1
            var key = 47
            var lastBlob = false
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (blob.isEmpty()) break
                position++
                val chars = blob.substring(position, position + chunkLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor chunkKeys[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < blobLength) {
                    chunkLength = blob[position].code
                    continue
                }
                if (lastBlob) break
                lastBlob = true
                blob = ""
                blobLength = blob.length
                chunkLength = 5
                position = -1
                key = 11
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(14)
        }

        private val LOG = logger<Companion>()

        private val STRING_KEY_TABLE = intArrayOf(
            71, 24, 69, 170, 107, 66, 167, 21, 124, 59,
            230, 143, 192, 25, 85, 188, 234, 203, 227, 182,
            195, 196, 222, 60, 119, 118, 238, 4, 106, 221,
            150, 186, 14, 237, 149, 176, 138, 166, 7, 77,
            101, 208, 17, 123, 42, 147, 1, 154, 103, 157,
            132, 248, 151, 200, 99, 160, 205, 173, 70, 224,
            187, 201, 0, 89, 72, 178, 198, 75, 92, 38,
            12, 135, 137, 141, 145, 45, 74, 223, 83, 142,
            57, 191, 65, 84, 32, 126, 51, 56, 169, 136,
            180, 162, 11, 22, 81, 225, 52, 190, 219, 27,
            114, 63, 105, 19, 164, 113, 163, 116, 134, 139,
            26, 100, 236, 13, 10, 88, 177, 252, 254, 128,
            251, 215, 194, 73, 112, 146, 165, 229, 48, 23,
            109, 184, 58, 156, 39, 212, 242, 34, 5, 36,
            43, 41, 181, 133, 82, 104, 79, 148, 80, 144,
            37, 68, 87, 130, 155, 50, 207, 197, 131, 91,
            76, 228, 152, 209, 171, 90, 54, 232, 211, 189,
            46, 16, 153, 18, 175, 111, 102, 249, 2, 20,
            247, 98, 115, 250, 96, 253, 217, 231, 6, 172,
            140, 64, 15, 193, 67, 218, 9, 61, 122, 31,
            29, 255, 246, 185, 8, 216, 44, 206, 204, 239,
            183, 213, 245, 93, 110, 95, 179, 210, 244, 235,
            226, 108, 202, 120, 158, 214, 55, 241, 168, 47,
            94, 159, 97, 220, 3, 199, 129, 28, 240, 243,
            49, 127, 125, 62, 233, 121, 33, 86, 78, 30,
            40, 35, 174, 117, 53, 161
        )

        fun run(host: ConnectionHost, connectInfo: Flow<ConnectionSettings>) {
            val protocolCancellation = host.lifetime
            val manager = ConnectionManager(host)

            host.coroutineScope.launch(Dispatchers.Default) {
                val initialConnectionInfo = connectInfo.take(1).single()
                manager.connect(protocolCancellation, initialConnectionInfo)

                // reconnects on a new value; the current one is connected already
                manager.watchConnectionInfo(connectInfo.drop(1).stateIn(host.coroutineScope))
            }
        }

        // Returns an entry of the string table, decoding it on first use
        private fun decryptString(selector: Int, seed: Int, key: Int): String {
            val index = (selector xor key xor 0xfffffaec.toInt()) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(index) == null) return ""
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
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
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

    private val lifetimes = SequentialLifetimes(host.lifetime)

    private val session = host.session

    private val logPrefix: String = host.session.logPrefix()
    private val clientId: ClientId = host.session.clientId()
    private val connectionTag: String = host.sessionInfo.connectionTag

    // Always logs through LOG, prefixed with the session's log prefix
    private fun Logger.infoWithPrefix(message: String, cause: Throwable? = null) {
        val stringKey = 78268993372860L
        LOG.info(
            decryptString(-1804339120, 1804340689, stringKey.toInt()) + logPrefix +
                decryptString(-1804339119, 1804345268, stringKey.toInt()) + message,
            cause
        )
    }

    private suspend fun watchConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing = coroutineScope {
        connectionInfoFlow.collect { currentConnectionSettings ->
            reconnect(currentConnectionSettings)
        }
    }

    private suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
        val stringKey = 27821570314670L
        val transportFactory = d(transportLifetime)
        val transports = TransportConnector.connect(
            transportLifetime,
            connectionSettings,
            DefaultTransportOptions
        )

        transportFactory.I(transports.I())

        LOG.infoWithPrefix(decryptString(1227828032, -1227823348, stringKey.toInt()))

        val transport = transportFactory.I(transportLifetime)

        LOG.info(
            decryptString(1227828033, -1227846577, stringKey.toInt()) + logPrefix +
                decryptString(1227828038, -1227836809, stringKey.toInt()) + transport.name
        )

        val connectionResult = q.I(clientId, ClientEnvironment.current().descriptor(), transport)

        when (connectionResult) {
            is X -> throw ConnectionFailedException(
                session.name + decryptString(1227828039, 1227838881, stringKey.toInt())
            )
            is f -> {
                LOG.info(session.logPrefix() + decryptString(1227828036, -1227848821, stringKey.toInt()) + clientId.value)

                LOG.infoWithPrefix(decryptString(1227828042, 1227836822, stringKey.toInt()) + transport.name)
                session.I(transport)
                LOG.infoWithPrefix(decryptString(1227828043, 1227844117, stringKey.toInt()))

                session.state().nextValue { it != com.jetbrains.rd.platform.codeWithMe.I.X.d }
            }
            null -> {
                transport.I().d()
                throw ConnectionFailedException(
                    session.name + decryptString(1227828037, -1227831610, stringKey.toInt())
                )
            }
        }

        session.I()
    }

    private suspend fun reconnect(currentConnectionSettings: ConnectionSettings) = coroutineScope {
        val connectionLifetime = lifetimes.next()
        val timeBeforeReconnection = System.currentTimeMillis()

        connect(connectionLifetime, currentConnectionSettings)

        val reconnectionDuration = (System.currentTimeMillis() - timeBeforeReconnection).milliseconds
        LOG.infoWithPrefix("Connection restored in $reconnectionDuration.")
        reportReconnection(reconnectionDuration)
    }

    private fun reportReconnection(reconnectionDuration: Duration) {
        val protocolPingTracker = host.pingTracker
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            host.sessionInfo.sessionKind,
            true,
            connectionTag,
            protocolPingTracker.pingDirect.value,
            protocolPingTracker.pingUiThread.value,
            reconnectionDuration.inWholeMilliseconds
        )
    }
}
