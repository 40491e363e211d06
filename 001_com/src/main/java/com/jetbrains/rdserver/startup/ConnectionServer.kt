package com.jetbrains.rdserver.startup

import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.util.SystemInfo
import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.DirectConnection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.SocketChannelTransport
import com.jetbrains.rd.platform.codeWithMe.connection.transport.handshake.HandshakeParameters
import com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming.IncomingConnection
import com.jetbrains.rd.platform.codeWithMe.util.NetUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.connection.auth.HostSessionValidator
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.StandardSocketOptions
import java.nio.channels.AsynchronousCloseException
import java.nio.channels.ServerSocketChannel
import java.util.concurrent.CancellationException
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers

@Service
class ConnectionServer {

    fun listen(
        lifetime: Lifetime,
        connectionManager: ConnectionManager,
        address: InetAddress? = null,
        port: ServerPort = ServerPorts.DEFAULT,
        autoAcceptConnection: Boolean = false,
        acceptAnySession: Boolean = false,
        sessionTokenProvider: SessionTokenProvider = SessionTokenProvider { null }
    ): Pair<InetAddress, Int> {
        val a = address ?: InetAddress.getLoopbackAddress()
        return startListening(lifetime, port, connectionManager, autoAcceptConnection, acceptAnySession, a, sessionTokenProvider)
    }

    private fun startListening(
        lifetime: Lifetime,
        port: ServerPort,
        connectionManager: ConnectionManager,
        autoAcceptConnection: Boolean,
        acceptAnySession: Boolean,
        address: InetAddress,
        sessionTokenProvider: SessionTokenProvider
    ): Pair<InetAddress, Int> {
        val stringKey = 66681062225685L.toInt()
        val socketChannel: ServerSocketChannel = when (port) {
            is FirstAvailableServerPort -> {
                val nPort = port.startPort
                logger.info(decodeString(1694933919, 1694937608, stringKey) + nPort)
                bindFirstAvailable(address, nPort)
            }
            is FixedServerPort -> {
                logger.info(decodeString(1694933916, 1694936923, stringKey) + port.port)
                bindPort(address, port.port)
            }
        }

        val inetSocketAddress = socketChannel.localAddress as InetSocketAddress
        val serverPort = inetSocketAddress.port
        lifetime.onTermination { closeChannel(socketChannel) }
        logger.info(decodeString(1694933914, -1694927335, stringKey) + inetSocketAddress.hostString + "" + serverPort)
        val serverThread = thread(isDaemon = true, name = decodeString(1694933915, 1694925726, stringKey)) {
            acceptLoop(serverPort, lifetime, socketChannel, autoAcceptConnection, acceptAnySession, connectionManager, sessionTokenProvider)
        }
        lifetime.onTermination { stopThread(serverThread) }
        return Pair(address, serverPort)
    }

    private fun bindFirstAvailable(address: InetAddress, startPort: Int): ServerSocketChannel {
        val stringKey = 99079212018703L.toInt()
        val maxAttempts = 5
        for (attempt in 1..maxAttempts) {
            val firstAvailablePort = NetUtil.findFirstAvailablePort(address, startPort)
            logger.info(decodeString(-1388513144, -1388534272, stringKey) + firstAvailablePort)
            try {
                return bindPort(address, firstAvailablePort)
            } catch (e: BindException) {
                logger.info(decodeString(-1388513143, -1388529136, stringKey) + firstAvailablePort +
                            decodeString(-1388513142, 1388516661, stringKey) + attempt +
                            decodeString(-1388513141, 1388516615, stringKey) + maxAttempts)
                if (attempt == maxAttempts) throw e
            }
        }
        error(decodeString(-1388513148, -1388511908, stringKey))
    }

    private fun bindPort(address: InetAddress, port: Int): ServerSocketChannel {
        val serverSocketChannel = ServerSocketChannel.open()
        serverSocketChannel.setOption(StandardSocketOptions.SO_REUSEADDR, true)
        val socketAddress = InetSocketAddress(address, port)

        try {
            serverSocketChannel.bind(socketAddress)
        } catch (e: BindException) {
            serverSocketChannel.close()
            // Logs what holds the port before rethrowing.
            runBlockingCancellable {
                configureFirewall(socketAddress)
            }
            throw e
        }

        return serverSocketChannel
    }

    private suspend fun configureFirewall(address: InetSocketAddress) {
        val stringKey = 94989977712352L.toInt()
        if (!SystemInfo.isLinux) {
            logger.info(decodeString(-1813994899, 1813975162, stringKey))
            return
        }

        val port = address.port
        if (port <= 0) {
            logger.warn(decodeString(-1813994900, 1814001537, stringKey) + port)
            return
        }

        val processIds = holdThrowable { findProcessIdsByPort(port) }
        if (processIds == null) {
            logger.warn(decodeString(-1813994893, 1813994874, stringKey) + port + decodeString(-1813994894, -1813995227, stringKey))
            return
        }
        if (processIds.isEmpty()) {
            logger.warn(decodeString(-1813994895, 1813981213, stringKey) + port)
            return
        }
        logger.info(decodeString(-1813994896, 1813974818, stringKey) + port +
                    decodeString(-1813994889, -1813978574, stringKey) + processIds.joinToString())

        for (processId in processIds) {
            logger.warn("$port${decodeString(-1813994890, -1814003706, stringKey)}$processId${decodeString(-1813994891, 1814001093, stringKey)}")
            val commandLine = holdThrowable { findProcessCommandLine(processId) }
            if (commandLine == null) {
                logger.warn(decodeString(-1813994892, 1813984541, stringKey) + processId)
            }
            else {
                logger.warn("$port${decodeString(-1813994885, 1813994517, stringKey)}$processId${decodeString(-1813994886, 1813979287, stringKey)}$commandLine")
            }
        }
    }

    private fun closeChannel(channel: ServerSocketChannel) {
        channel.close()
    }

    private fun stopThread(thread: Thread) {
        thread.interrupt()
        thread.join(500)
        if (thread.isAlive) {
            logger.warn(decodeString(2111027242, -2111020835, 38807140560001L.toInt()))
        }
    }

    private fun acceptLoop(
        port: Int,
        lifetime: Lifetime,
        serverSocketChannel: ServerSocketChannel,
        autoAcceptConnection: Boolean,
        acceptAnySession: Boolean,
        connectionManager: ConnectionManager,
        sessionTokenProvider: SessionTokenProvider
    ) {
        val stringKey = 58007637172742L.toInt()
        logger.info(decodeString(-191105381, 191109641, stringKey) + port)

        while (lifetime.isAlive && serverSocketChannel.isOpen) {
            try {
                val socketChannel = serverSocketChannel.accept()
                socketChannel.socket().tcpNoDelay = true

                val connectionName = decodeString(-191105382, 191134322, stringKey) + socketChannel.remoteAddress
                logger.info(decodeString(-191105371, -191114445, stringKey) + socketChannel.remoteAddress +
                            decodeString(-191105372, -191124906, stringKey) + connectionName)

                val connectionType = TransportType.DirectTcp
                val incomingConnection = IncomingConnection(connectionName, connectionType) { connectionLifetime: Lifetime, definition: LifetimeDefinition ->
                    val transport = SocketChannelTransport(definition, connectionName, socketChannel)
                    val validator = HostSessionValidator(acceptAnySession) { connectionManager.isSessionAccepted(it) }
                    val handshake = HandshakeParameters(true, validator, { connectionManager.hostSettings.value })
                    DirectConnection(connectionLifetime, definition, connectionName, handshake, true, transport)
                }

                if (autoAcceptConnection) {
                    logger.info(decodeString(-191105369, -191121284, stringKey))
                }
                if (acceptAnySession) {
                    logger.info(decodeString(-191105370, -191131715, stringKey))
                }

                lifetime.launch(Dispatchers.IO) {
                    connectionManager.handleIncomingConnection(lifetime, connectionType, connectionName, sessionTokenProvider,
                                                               autoAcceptConnection, incomingConnection)
                }
            }
            catch (e: InterruptedException) {
                break
            }
            catch (e: AsynchronousCloseException) {
                break
            }
            catch (t: Throwable) {
                logger.warn(decodeString(-191105375, 191130960, stringKey) + port +
                            decodeString(-191105376, 191114691, stringKey) + t.message, t)
            }
        }
        logger.info(decodeString(-191105373, 191121491, stringKey) + port + decodeString(-191105374, 191108952, stringKey))
    }

    /**
     * Runs [action] and returns its result; any other failure than a control-flow
     * or cancellation exception is logged and yields `null`.
     */
    private suspend fun <T> holdThrowable(action: suspend () -> T): T? =
        try {
            action()
        }
        catch (t: Throwable) {
            if (t is ControlFlowException) throw t
            if (t is CancellationException) throw t
            logger.warn(t)
            null
        }

    companion object {
        private const val STRING_COUNT = 42
        private const val FIRST_BLOCK = ""
        private const val SECOND_BLOCK = ""

        private val BLOCK_MASKS = intArrayOf(70, 13, 36, 109, 38, 34, 98)

        private val DECODE_SHIFTS = intArrayOf(
            193, 32, 80, 60, 162, 91, 173, 42, 219, 218,
            111, 27, 154, 135, 43, 241, 66, 89, 223, 254,
            229, 16, 99, 4, 58, 114, 146, 118, 149, 163,
            28, 132, 82, 169, 7, 37, 187, 158, 31, 26,
            165, 64, 224, 216, 252, 13, 29, 249, 24, 226,
            30, 137, 203, 168, 124, 161, 197, 186, 214, 220,
            166, 53, 153, 232, 106, 240, 133, 207, 184, 144,
            191, 19, 44, 39, 102, 22, 86, 112, 84, 182,
            54, 38, 208, 199, 56, 242, 45, 9, 142, 128,
            237, 244, 74, 94, 5, 190, 194, 188, 215, 90,
            115, 14, 36, 167, 40, 92, 217, 170, 148, 70,
            175, 63, 98, 178, 172, 192, 247, 181, 17, 95,
            105, 231, 52, 139, 230, 48, 136, 0, 212, 236,
            140, 59, 72, 110, 253, 235, 185, 250, 210, 49,
            189, 201, 78, 248, 34, 10, 57, 180, 141, 200,
            131, 71, 83, 18, 238, 206, 222, 159, 12, 196,
            113, 62, 143, 79, 116, 209, 120, 160, 67, 228,
            93, 234, 35, 100, 117, 171, 174, 73, 77, 176,
            2, 85, 46, 109, 47, 69, 108, 81, 245, 255,
            75, 61, 123, 104, 25, 122, 221, 239, 138, 233,
            50, 96, 151, 8, 127, 119, 51, 225, 121, 65,
            198, 6, 125, 183, 195, 205, 20, 134, 129, 202,
            179, 204, 88, 55, 103, 157, 97, 3, 21, 33,
            68, 107, 1, 243, 152, 130, 126, 23, 246, 211,
            150, 251, 156, 177, 227, 145, 155, 76, 15, 213,
            164, 11, 147, 87, 101, 41
        )

        // Strings are kept encoded and decoded on first use.
        private val encodedStrings: Array<String?> = unpackStrings()
        private val decodedStrings = arrayOfNulls<String>(STRING_COUNT)

        private val logger: Logger = Logger.getInstance(ConnectionServer::class.java)

        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(STRING_COUNT)
            val next = unpackBlock(FIRST_BLOCK, 8, 37, strings, 0)
            unpackBlock(SECOND_BLOCK, 31, 105, strings, next)
            return strings
        }

        private fun unpackBlock(data: String, firstLength: Int, key: Int, strings: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            var offset = -1
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (data.isEmpty()) return count
                offset++
                val chars = data.substring(offset, offset + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (key xor BLOCK_MASKS[i % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += length
                if (offset >= data.length) return count
                length = data[offset].code
            }
        }

        private fun decodeString(id: Int, seed: Int, key: Int): String {
            val index = (id xor key xor 0x5483) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encodedStrings.getOrNull(index) == null) return ""
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            val shift = DECODE_SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                }
                else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
