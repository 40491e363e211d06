package com.intellij.cwm.plugin.connection

import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.lobby.LobbyClient
import com.intellij.cwm.plugin.common.lobby.LobbySessionClient
import com.intellij.cwm.plugin.host.session.HostSessionService
import com.intellij.cwm.plugin.session.CodeWithMeSessionListener
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchBackground
import com.intellij.openapi.rd.util.startChildBackgroundAsync
import com.intellij.openapi.rd.util.startWithBackgroundProgressAsync
import com.intellij.openapi.util.registry.Registry
import com.intellij.remoteDev.OsRegistryConfigProvider
import com.intellij.ui.jcef.JBCefApp
import com.jetbrains.codeWithMe.protocol.ConnectionType
import com.jetbrains.codeWithMe.protocol.PeerAddress
import com.jetbrains.codeWithMe.protocol.ServerInfo
import com.jetbrains.codeWithMe.protocol.SessionResponse
import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.codeWithMe.protocol.TurnServer
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.QuicProtocolServer
import com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming.IncomingConnection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.security.TransportSecurity
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.platform.codeWithMe.model.SessionEndReason
import com.jetbrains.rd.platform.codeWithMe.model.settings.CodeWithMeSettings
import com.jetbrains.rd.platform.codeWithMe.network.CwmStunUtil
import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicServer
import com.jetbrains.rd.platform.codeWithMe.network.quic.Quiche
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnClient
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.string.printToString
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.connection.auth.HostSessionValidator
import com.jetbrains.rdserver.session.HostSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.asCompletableFuture
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.toJavaDuration

@Service(Service.Level.PROJECT)
class CodeWithMeConnectionService(internal val project: Project, private val scope: CoroutineScope) : LifetimedService() {
  internal val session = AtomicReference<SessionHandle>()
  private val serverAddress = AtomicReference<InetSocketAddress?>(null)

  val sessionUri: URI? get() = session.get()?.uri

  fun getSession(): SessionHandle? = session.get()


  fun getSessionToken(): String? = session.get()?.token

  fun endSession(reasonData: SessionEndReason) {
    val sessionHandle = session.get() ?: return
    project.messageBus.syncPublisher(CodeWithMeSessionListener.TOPIC).sessionEnded(reasonData.reason, sessionHandle)
    sessionHandle.lifetimeDefinition.terminate()
  }


  fun startLocalDebugSession(localDebugInterface: String, localDebugPort: Int): CompletionStage<URI> {
    val uri = sessionUri
    return if (uri == null) {
      val lifetime = serviceLifetime.createNested()
      val sessionLifetime = serviceLifetime.createNested()
      scope.startChildBackgroundAsync {
        LocalDebugCoroutine(this@CodeWithMeConnectionService, localDebugPort, localDebugInterface, sessionLifetime, lifetime).run()
      }.asCompletableFuture()
    }
    else CompletableFuture.completedFuture(uri)
  }


  fun startSession(): CompletionStage<URI> {
    val key = 78096188233730L
    val uri = sessionUri
    return if (uri == null) {
      serviceLifetime.startWithBackgroundProgressAsync(
        project,
        CodeWithMeBackendBundle.message(decodeString(-797954160 - -(-8690).toChar().code, 797823090 + (-18159).toChar().code, key.toInt())),
        false
      ) {
        BackgroundStartCoroutine(this@CodeWithMeConnectionService).run()
      }.asCompletableFuture()
    }
    else CompletableFuture.completedFuture(uri)
  }

  internal fun launchLobbySession(lobbySessionClient: LobbySessionClient) {
    Lifetime.Eternal.launchBackground {
      LobbyClientCoroutine(lobbySessionClient).run()
    }
  }


  private fun buildConnectionConfig(
    serverInfo: ServerInfo,
    simpleStunServers: List<StunTurnUrl>,
    turnServers: List<TurnServer>,
  ): ConnectionConfig {
    val key = 121285248723446L
    val wsRelay = isTransportAvailable(
      serverInfo, ConnectionType.WsRelay,
      decodeString(332786730 - 28607, 332786730 - (-6058).toChar().code, key.toInt()),
      decodeString(332786730 - 28614, 332786730 - (-20558).toChar().code, key.toInt())
    )
    
    val peerToPeer = isTransportAvailable(
      serverInfo, ConnectionType.Peer2PeerQuic,
      decodeString(332786730 - 28613, -332786730 - -(-6777).toChar().code, key.toInt()),
      decodeString(332786730 - 28612, -332786730 - -(-19542).toChar().code, key.toInt()),
      { checkQuicSupported() },
      { checkStunServersPresent(simpleStunServers) }
    )

    val xwms = isTransportAvailable(
      serverInfo, ConnectionType.JitsiTelephony,
      decodeString(332786730 - 28611, 332786730 - (-22489).toChar().code, key.toInt()),
      decodeString(332786730 - 28618, -332786730 - -(-6131).toChar().code, key.toInt()),
      { checkJcefSupported() }
    )

    val p2p = isTransportAvailable(
      serverInfo, ConnectionType.DirectTcp,
      decodeString(332786730 - 28617, 332786730 - (-31345).toChar().code, key.toInt()),
      decodeString(332786730 - 28616, 332786730 - (-21776).toChar().code, key.toInt())
    )


    val turnRelay = isTransportAvailable(
      serverInfo, ConnectionType.TurnRelayQuic,
      decodeString(332786730 - 28615, -332786730 - -28095, key.toInt()),
      decodeString(332786730 - 28590, 332786730 - (-7130).toChar().code, key.toInt()),
      { checkQuicRelayAvailable() },
      { checkTurnServersPresent(turnServers) }
    )

    return ConnectionConfig(wsRelay, p2p, xwms, peerToPeer, turnRelay)
  }

  private fun createTurnClient(
    turnClientLifetime: Lifetime,
    turnServerUrl: String,
    turnServerUsername: String,
    turnServerPassword: String
  ): TurnClient {
    val key = 115468469200925L
    val parsed = StunTurnUrl.tryParse(turnServerUrl)
      ?: throw IllegalStateException(decodeString(1726585110 - 23424, 1726585110 - 9643, key.toInt()) + turnServerUrl + "")
    val socketAddress = InetSocketAddress(InetAddress.getByName(parsed.host), parsed.portNotNull)
    Logging.getLogger().info(decodeString(1726585110 - 23425, 1726585110 - 6532, key.toInt()) + socketAddress.printToString())
    return TurnClient(turnClientLifetime, socketAddress, turnServerUsername, turnServerPassword)
  }

  private suspend fun allocateRelay(
    turnConnectionLifetime: Lifetime,
    turnClient: TurnClient,
    mappedAddress: InetSocketAddress,
    sessionTokenProvider: SessionTokenProvider
  ): PeerAddress? {
    val key = 36801547112639L
    Logging.getLogger().debug { decodeString(2027652900 - 16878, 2027652900 - 29191, key.toInt()) }
    try {
      val relayInfo = turnClient.checkAndAllocate(mappedAddress)
      val transport = turnClient.socket
      val relayed = relayInfo.relayedAddress
      startTransport(turnConnectionLifetime, transport,
                     TransportType.TurnRelayQuic,
                     { channelAddress -> releaseChannel(turnClient, channelAddress) },
                     sessionTokenProvider)
      Logging.getLogger().info(decodeString(2027652900 - 16883, -2027652900 - -19841, key.toInt()) + relayed)
      return PeerAddress(relayed.describe())
    }
    catch (ex: Throwable) {
      Logging.getLogger().error(decodeString(2027652900 - 16884, 2027652900 - 27102, key.toInt()) + ex.message, ex)
    }
    return null
  }

  private fun releaseChannel(client: TurnClient, address: InetSocketAddress) {
    client.destroyChannel(address)
  }

  private fun startTransport(
    lifetime: Lifetime,
    datagramSocketWrapper: IDatagramSocketWrapper,
    transportType: TransportType,
    onConnectionLifetimeTermination: ((InetSocketAddress) -> Unit)? = null,
    sessionTokenProvider: SessionTokenProvider
  ) {
    val key = 83965102329131L
    Logging.getLogger().info(decodeString(1508353560 - (-12942).toChar().code, -1508222490 + -(-5885).toChar().code, key.toInt()) + transportType)
    val sessionManager = HostSessionService.getInstance(project).sessionManager

    val timeout = CodeWithMeSettings.quicTimeout.value.toJavaDuration()

    val server = QuicServer(lifetime, datagramSocketWrapper, timeout)
    server.acceptSignal.advise(lifetime) { data ->
      onQuicAccept(transportType, sessionManager, onConnectionLifetimeTermination, lifetime, sessionTokenProvider, data)
    }
  }

  private fun notifyPeerAccepted(callback: ((InetSocketAddress) -> Unit)?, data: QuicServer.AcceptData) {
    callback?.invoke(data.peer)
  }

  private fun onQuicAccept(
    transportType: TransportType,
    sessionManager: HostSessionManager,
    onConnectionLifetimeTermination: ((InetSocketAddress) -> Unit)?,
    lifetime: Lifetime,
    sessionTokenProvider: SessionTokenProvider,
    data: QuicServer.AcceptData
  ) {
    val key = 59782374616691L
    Logging.getLogger().info(decodeString(-724817100 - -4267, -724817100 - -3640, key.toInt()))
    val peer = data.peer
    val connectionName = decodeString(-724817100 - -4266, -724817100 - -20404, key.toInt()) + peer
    val incomingConnection = IncomingConnection(connectionName, transportType) { connectionLifetime, connectionDefinition ->
      val streamTransport = data.streamTransport
      data.lifetimeOnQuicThread.lifetime.onTermination { connectionDefinition.terminate() }

      val transportSecurity = HostSessionValidator(false) { token ->
        sessionManager.isSessionAccepted(token)
      }

      val certificatePublicString = TransportSecurity(
        true,
        transportSecurity,
        { sessionManager.hostCertificate.value }
      )

      QuicProtocolServer(
        connectionLifetime,
        connectionDefinition,
        connectionName,
        certificatePublicString,
        true,
        streamTransport
      )
    }
    val lifetimeOnQuicThread = data.lifetimeOnQuicThread
    lifetimeOnQuicThread.onTermination { notifyPeerAccepted(onConnectionLifetimeTermination, data) }
    lifetimeOnQuicThread.launch(Dispatchers.IO) {
      QuicAcceptCoroutine(transportType, data, sessionManager, lifetime, sessionTokenProvider, incomingConnection, lifetimeOnQuicThread).run()
    }
  }

  private fun probeStunServers(
    lifetime: Lifetime,
    serverInfo: ServerInfo,
    delay: java.time.Duration = java.time.Duration.ofSeconds(10L),
    onPeerAccepted: suspend (Lifetime, InetSocketAddress) -> Unit = { _, _ -> }
  ) {
    Logging.getLogger().info(decodeString(-1972603500 - 31621, -1972603500 + -(-11155).toChar().code, 42053997440908L.toInt()))
    val stuns = CwmStunUtil.filterSimpleStunServers(serverInfo.stunServers)
    val activeCount = AtomicInteger(0)
    val socket = DatagramSocketWrapper(lifetime)
    val current = SequentialLifetimes(lifetime)
    lifetime.launchBackground {
      StunProbeCoroutine(lifetime, delay, this@CodeWithMeConnectionService, stuns, socket, activeCount, onPeerAccepted, current).run()
    }
  }

  private suspend fun connectToHost(
    addressLifetime: Lifetime,
    address: InetSocketAddress,
    connectionsLifetime: LifetimeDefinition,
    sessionConfig: ConnectionConfig,
    sessionResponse: SessionResponse,
    sessionData: SessionDetails,
    lobbyClient: LobbyClient,
    turnClient: TurnClient?,
    serverInfo: ServerInfo,
    hostCertificate: HostCertificate,
    datagramSocketWrapper: DatagramSocketWrapper,
    sessionTokenProvider: SessionTokenProvider
  ) {
    val key = 105671834720246L
    var compactAddress: PeerAddress? = null
    if (sessionConfig.turnRelayQuic && turnClient != null) {
      Logging.getLogger().debug { decodeString(1540596780 + 24138, -1540596780 + -(-18001).toChar().code, key.toInt()) }
      compactAddress = allocateRelay(addressLifetime, turnClient, address, sessionTokenProvider)
      if (compactAddress == null) {
        Logging.getLogger().error(decodeString(1540596780 + 24139, 1540596780 + (-10960).toChar().code, key.toInt()))
      }
    }

    val hostEndpointStr = address.describe()

    if (!addressLifetime.isNotAlive && sessionConfig.turnRelayQuic) {
      Logging.getLogger().debug {
        decodeString(1540596780 + 24132, 1540596780 + (-19163).toChar().code, key.toInt()) + sessionResponse.host +
        decodeString(1540596780 + 24133, 1540596780 + (-13892).toChar().code, key.toInt())
      }
      val stunAddress = sessionResponse.host
      val stunClientHash = sessionResponse.protocolVersion

      val requesterWithHost = sessionData.copy(
        host = stunAddress,
        protocolVersion = stunClientHash,
        fullStunAddress = hostEndpointStr,
        peerAddress = compactAddress ?: sessionData.peerAddress
      )

      val stunClientConfig = LobbyConnectionService.getInstance(project)
        .registerSession(lobbyClient, serverInfo, requesterWithHost, hostCertificate)

      Logging.getLogger().debug { decodeString(1540596780 + 24134, -1540596780 + -(-27102).toChar().code, key.toInt()) }
      if (connectionsLifetime.isAlive) {
        connectionsLifetime.terminate()
      }

      LobbyConnectionService.getInstance(project).startPeerConnection(
        lobbyClient,
        addressLifetime,
        stunClientConfig.session.id,
        datagramSocketWrapper,
        turnClient,
        stunClientConfig.session.token,
        hostCertificate
      )
      Logging.getLogger().info(
        decodeString(1540596780 + 24135, 1540596780 + 27449, key.toInt()) + requesterWithHost.friendlyName +
        decodeString(1540596780 + 24096, 1540596780 + (-17754).toChar().code, key.toInt())
      )
    }
  }

  private fun InetSocketAddress.describe(): String =
    decodeString(-1944947730 - -12724, 1944947730 - 19545, 84428117078042L.toInt()) + hostString + "" + port


  private fun checkRegistryFlag(key: String): Pair<Boolean, String> {
    val stringKey = 131635210253132L
    val enabled = Registry.`is`(key)
    return enabled to (decodeString(1242412530 - 3837, 1242412530 + 7166, stringKey.toInt()) + key +
                       decodeString(1242412530 - 3840, -1242412530 - 12054, stringKey.toInt()) + enabled)
  }

  private fun checkRegistryBoolean(key: String): Pair<Boolean, String> {
    val stringKey = 111044340984151L
    val enabled = osRegistryConfigProvider.`is`(key, true)
    return enabled to (decodeString(2038400640 + (-2456).toChar().code, -2038400640 + -(-21515).toChar().code, stringKey.toInt()) + key +
                       decodeString(2038400640 + (-2453).toChar().code, 2038400640 + (-29910).toChar().code, stringKey.toInt()) + enabled)
  }

  private fun checkTransportSupported(
    serverInfo: ServerInfo,
    type: ConnectionType
  ): Pair<Boolean, String> {
    val key = 2482506322728L
    val supported = serverInfo.supportedTransports.contains(type)
    return supported to (decodeString(-15204120 - 31315, -15204120 - 20366, key.toInt()) + type.name +
                         decodeString(-15204120 - 31310, -15204120 - 29499, key.toInt()) + supported)
  }

  // Runs the checks in order and stops at the first one that fails.
  private fun isTransportAvailable(
    serverInfo: ServerInfo,
    type: ConnectionType,
    clientKey: String,
    clientFallbackKey: String,
    vararg additionalChecks: () -> Pair<Boolean, String>
  ): Boolean {
    val key = 112914933608076L
    val checks = listOf(
      { checkRegistryFlag(clientKey) },
      { checkRegistryBoolean(clientFallbackKey) },
      { checkTransportSupported(serverInfo, type) }
    ) + additionalChecks
    var result = true
    val message = buildString {
      append(decodeString(-243396990 - -11453, -243396990 - 257, key.toInt()) + type.name +
             decodeString(-243396990 - -11450, -243396990 - -15421, key.toInt()))
      for (check in checks) {
        val (status, reason) = check.invoke()
        result = status
        appendLine(reason)
        if (!status) {
          break
        }
      }
      append(decodeString(-243396990 - -11451, -243396990 - -7018, key.toInt()) + type.name +
             decodeString(-243396990 - -11448, 243396990 - 22031, key.toInt())).append(result)
    }
    Logging.getLogger().info(message)
    return result
  }

  private fun checkQuicSupported(): Pair<Boolean, String> {
    val supported = Quiche.isAvailable
    return supported to (decodeString(1131265170 + 10176, 1131265170 - 6537, 98512533598693L.toInt()) + supported)
  }

  private fun checkStunServersPresent(list: List<*>): Pair<Boolean, String> {
    val supported = list.isNotEmpty()
    return supported to (decodeString(-388622550 + -(-18699).toChar().code, 388753620 - (-1902).toChar().code, 19031388763521L.toInt()) + supported)
  }

  private fun checkJcefSupported(): Pair<Boolean, String> {
    val supported = JBCefApp.isSupported()
    return supported to (decodeString(1746638820 + (-17064).toChar().code, -1746638820 + -(-24352).toChar().code, 24913358585993L.toInt()) + supported)
  }

  private fun checkQuicRelayAvailable(): Pair<Boolean, String> {
    val supported = Quiche.isAvailable
    return supported to (decodeString(-1566417570 - -13963, -1566417570 - -10747, 111370068379203L.toInt()) + supported)
  }

  private fun checkTurnServersPresent(list: List<*>): Pair<Boolean, String> {
    val supported = list.isNotEmpty()
    return supported to (decodeString(1875611700 - (-4209).toChar().code, -1875611700 - -(-6147).toChar().code, 109987941938446L.toInt()) + supported)
  }

  companion object {
    private const val DEFAULT_VALUE = 1

    @JvmStatic
    var marker: String? = null

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Fills the encoded string table from the embedded data segments.
    init {
      val result = arrayOfNulls<String>(68)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 7
      var position = -1
      var key = 82
      var secondPass = false
      while (true) {
        if (data.isEmpty()) break
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          val salt = when (index % 7) {
            0 -> 37
            1 -> 63
            2 -> 48
            3 -> 112
            4 -> 49
            5 -> 127
            else -> 90
          }
          chars[index] = (chars[index].code xor (key xor salt)).toChar()
          index++
        } while (index < chars.size)
        result[count++] = String(chars).intern()
        position += segmentLength
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        if (secondPass) {
          break
        }
        data = ""
        dataLength = data.length
        segmentLength = 16
        position = -1
        key = 26
        secondPass = true
      }
      encodedStrings = result
      decodedStrings = arrayOfNulls(68)
    }

    @JvmField
    val PROPERTY_NAME: String
    @JvmField
    val SETTING_NAME: String
    @JvmField
    val OPTION_NAME: String
    @JvmField
    val FEATURE_NAME: String
    @JvmField
    val PARAMETER_NAME: String
    @JvmField
    val ATTRIBUTE_NAME: String
    private val ENTRY_NAME: String
    private val FIELD_NAME: String
    private val LABEL_NAME: String
    private val VALUE_NAME: String
    private val ITEM_NAME: String

    init {
      val key = 138682914348167L
      PROPERTY_NAME = decodeString(1579632932, 1579627917, key.toInt())
      SETTING_NAME = decodeString(1579632935, 1579628197, key.toInt())
      OPTION_NAME = decodeString(1579632934, -1579631760, key.toInt())
      FEATURE_NAME = decodeString(1579632929, 1579617912, key.toInt())
      PARAMETER_NAME = decodeString(1579632928, 1579634587, key.toInt())
      ATTRIBUTE_NAME = decodeString(1579632931, -1579625618, key.toInt())
      ENTRY_NAME = decodeString(1579632930, -1579625144, key.toInt())
      FIELD_NAME = decodeString(1579632989, 1579642556, key.toInt())
      LABEL_NAME = decodeString(1579632988, -1579643475, key.toInt())
      VALUE_NAME = decodeString(1579632991, 1579616982, key.toInt())
      ITEM_NAME = decodeString(1579632990, -1579622724, key.toInt())
    }

    private val osRegistryConfigProvider by lazy {
      OsRegistryConfigProvider(decodeString(95943240 + (-8946).toChar().code, -95943240 + -(-6438).toChar().code, 4891871740660L.toInt()))
    }

    // Decodes an entry of the string table once and caches the result.
    private fun decodeString(id: Int, mask: Int, key: Int): String {
      val index = (id xor key xor 0xffffd59a.toInt()) and 0xffff
      if (encodedStrings.getOrNull(index) == null) return ""
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 201; 1 -> 27; 2 -> 138; 3 -> 147; 4 -> 76; 5 -> 17; 6 -> 149; 7 -> 228
          8 -> 245; 9 -> 190; 10 -> 179; 11 -> 64; 12 -> 82; 13 -> 192; 14 -> 168; 15 -> 234
          16 -> 144; 17 -> 107; 18 -> 220; 19 -> 69; 20 -> 196; 21 -> 185; 22 -> 209; 23 -> 166
          24 -> 67; 25 -> 241; 26 -> 3; 27 -> 212; 28 -> 98; 29 -> 184; 30 -> 175; 31 -> 57
          32 -> 189; 33 -> 114; 34 -> 44; 35 -> 187; 36 -> 12; 37 -> 55; 38 -> 165; 39 -> 1
          40 -> 146; 41 -> 59; 42 -> 174; 43 -> 211; 44 -> 71; 45 -> 188; 46 -> 223; 47 -> 217
          48 -> 16; 49 -> 218; 50 -> 121; 51 -> 73; 52 -> 176; 53 -> 200; 54 -> 116; 55 -> 143
          56 -> 131; 57 -> 117; 58 -> 213; 59 -> 134; 60 -> 203; 61 -> 219; 62 -> 26; 63 -> 87
          64 -> 152; 65 -> 75; 66 -> 92; 67 -> 150; 68 -> 163; 69 -> 85; 70 -> 7; 71 -> 40
          72 -> 159; 73 -> 244; 74 -> 20; 75 -> 34; 76 -> 253; 77 -> 13; 78 -> 157; 79 -> 22
          80 -> 194; 81 -> 58; 82 -> 169; 83 -> 29; 84 -> 79; 85 -> 172; 86 -> 226; 87 -> 127
          88 -> 227; 89 -> 50; 90 -> 97; 91 -> 204; 92 -> 137; 93 -> 128; 94 -> 88; 95 -> 139
          96 -> 125; 97 -> 90; 98 -> 118; 99 -> 105; 100 -> 151; 101 -> 251; 102 -> 119; 103 -> 122
          104 -> 135; 105 -> 10; 106 -> 177; 107 -> 120; 108 -> 104; 109 -> 46; 110 -> 39; 111 -> 32
          112 -> 193; 113 -> 248; 114 -> 19; 115 -> 216; 116 -> 191; 117 -> 180; 118 -> 112; 119 -> 215
          120 -> 103; 121 -> 28; 122 -> 197; 123 -> 158; 124 -> 214; 125 -> 100; 126 -> 24; 127 -> 77
          128 -> 89; 129 -> 129; 130 -> 37; 131 -> 99; 132 -> 243; 133 -> 93; 134 -> 233; 135 -> 113
          136 -> 182; 137 -> 246; 138 -> 68; 139 -> 48; 140 -> 78; 141 -> 21; 142 -> 124; 143 -> 91
          144 -> 86; 145 -> 95; 146 -> 235; 147 -> 94; 148 -> 237; 149 -> 110; 150 -> 224; 151 -> 15
          152 -> 148; 153 -> 221; 154 -> 41; 155 -> 47; 156 -> 162; 157 -> 155; 158 -> 145; 159 -> 56
          160 -> 109; 161 -> 81; 162 -> 229; 163 -> 171; 164 -> 141; 165 -> 249; 166 -> 156; 167 -> 205
          168 -> 183; 169 -> 0; 170 -> 101; 171 -> 53; 172 -> 240; 173 -> 126; 174 -> 30; 175 -> 35
          176 -> 25; 177 -> 80; 178 -> 111; 179 -> 195; 180 -> 72; 181 -> 38; 182 -> 14; 183 -> 123
          184 -> 31; 185 -> 173; 186 -> 36; 187 -> 160; 188 -> 208; 189 -> 42; 190 -> 23; 191 -> 84
          192 -> 51; 193 -> 18; 194 -> 142; 195 -> 11; 196 -> 66; 197 -> 167; 198 -> 170; 199 -> 154
          200 -> 62; 201 -> 9; 202 -> 133; 203 -> 65; 204 -> 140; 205 -> 199; 206 -> 6; 207 -> 242
          208 -> 247; 209 -> 230; 210 -> 225; 211 -> 239; 212 -> 222; 213 -> 136; 214 -> 254; 215 -> 186
          216 -> 236; 217 -> 153; 218 -> 202; 219 -> 83; 220 -> 250; 221 -> 60; 222 -> 255; 223 -> 238
          224 -> 106; 225 -> 2; 226 -> 161; 227 -> 198; 228 -> 232; 229 -> 102; 230 -> 210; 231 -> 108
          232 -> 8; 233 -> 130; 234 -> 231; 235 -> 61; 236 -> 4; 237 -> 54; 238 -> 206; 239 -> 74
          240 -> 252; 241 -> 181; 242 -> 164; 243 -> 132; 244 -> 207; 245 -> 5; 246 -> 33; 247 -> 49
          248 -> 43; 249 -> 178; 250 -> 115; 251 -> 63; 252 -> 96; 253 -> 52; 254 -> 45
          else -> 70
        }
        val mixed = mask xor key
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
