package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException

import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import org.jetbrains.annotations.TestOnly

/**
 * Forwards SSH agent requests arriving at a local IPC endpoint to [sshRemoteAgentProxy].
 *
 * [start] opens the endpoint on a daemon thread which accepts and serves agent requests
 * (signing and listing identities). The endpoint is closed when [lifetime] terminates.
 */
internal class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?
) {

  companion object {
    // Per-character XOR mask for the packed string table
    private val chunkMask = intArrayOf(86, 113, 12, 31, 22, 46, 112)

    // Key offsets selected by the first character of an encrypted string
    private val decryptionShifts = intArrayOf(
      182, 58, 124, 203, 243, 192, 82, 239, 212, 14,
      49, 143, 132, 113, 140, 195, 153, 70, 127, 215,
      107, 85, 27, 133, 223, 80, 246, 103, 106, 174,
      72, 163, 216, 160, 11, 130, 125, 169, 38, 255,
      111, 98, 139, 5, 146, 46, 248, 181, 171, 176,
      254, 52, 210, 178, 194, 100, 77, 197, 227, 39,
      217, 105, 235, 219, 136, 89, 88, 31, 252, 211,
      180, 190, 99, 134, 92, 96, 122, 119, 2, 220,
      47, 116, 189, 110, 241, 32, 30, 10, 117, 193,
      250, 115, 45, 3, 135, 233, 40, 109, 172, 149,
      161, 154, 199, 18, 150, 69, 245, 170, 155, 67,
      7, 232, 74, 61, 128, 198, 237, 43, 71, 79,
      159, 229, 63, 188, 164, 186, 225, 231, 13, 145,
      162, 59, 120, 123, 234, 15, 151, 142, 157, 66,
      204, 173, 12, 147, 55, 87, 187, 185, 156, 24,
      41, 84, 83, 86, 230, 158, 206, 29, 26, 126,
      22, 165, 131, 0, 184, 56, 34, 91, 57, 201,
      179, 200, 97, 168, 28, 1, 183, 90, 23, 48,
      37, 118, 21, 20, 249, 226, 222, 148, 152, 221,
      236, 238, 247, 53, 177, 251, 93, 9, 209, 213,
      81, 240, 102, 242, 60, 4, 36, 104, 19, 129,
      65, 25, 144, 8, 138, 76, 101, 191, 78, 166,
      33, 68, 64, 75, 54, 207, 208, 73, 167, 95,
      62, 244, 50, 196, 214, 228, 6, 108, 137, 253,
      112, 94, 218, 175, 42, 44, 205, 121, 202, 141,
      224, 35, 114, 51, 16, 17
    )

    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decryptedStrings = arrayOfNulls<String>(34)

    private val logger: Logger = Logger.getInstance(SshAgentForwarder::class.java)
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> error(decryptString(360573570 + 55573, 360573570 + 59200, 29493179780152L.toInt()))
    }

    // Splits the packed blocks into length-prefixed chunks and unmasks each one
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(34)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var chunkLength = 8
      var key = 11
      var position = -1
      var lastBlock = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (packedLength == 0) break
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (key xor chunkMask[i % 7])).toChar()
          i++
        } while (i < chars.size)
        table[count++] = String(chars).intern()
        position += chunkLength
        if (position < packedLength) {
          chunkLength = packed[position].code
          continue
        }
        if (lastBlock) break
        packed = ""
        packedLength = packed.length
        chunkLength = 16
        key = 6
        position = -1
        lastBlock = true
      }
      return table
    }

    private fun decryptString(id: Int, salt: Int, seed: Int): String {
      val index = (id xor seed xor 0xffffcf8e.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(index) == null) return ""
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = decryptionShifts[chars[0].code and 0xff]
        val mixed = salt xor seed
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
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  val ipcKey: String by lazy {
    // A key is reused only while no endpoint exists for it
    val reusedKey = if (ipcKeyToReuse != null && !ipcFactory.exists(ipcKeyToReuse)) ipcKeyToReuse else null
    reusedKey ?: ipcFactory.generateKey()
  }

  private val agentIpc: SshAgentIpc by lazy { ipcFactory.create(ipcKey) }

  @get:TestOnly
  val sshAgentIpc: SshAgentIpc
    get() = agentIpc

  init {
    lifetime.onTermination {
      runCatching { close() }.getOrLogException(logger)
    }
  }

  private val forwardingThread = thread(start = false, isDaemon = true,
                                        name = decryptString(-2053866900 + 63548, -2053866900 + 45279, 30715364949284L.toInt())) {
    try {
      startForwarding()
    }
    catch (e: Throwable) {
      logger.error(decryptString(1253684550 + 18577, 1253684550 + 1434, 128173455323718L.toInt()), e)
    }
  }

  private val agentStarted = CompletableDeferred<Unit>()
  suspend fun start() {
    require(!forwardingThread.isAlive) { decryptString(464249940 + 50166, 464249940 + 41653, 13734841116634L.toInt()) }
    forwardingThread.start()
    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    forwardingThread.join(timeoutMs)
  }

  val isAlive: Boolean get() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    agentIpc.close()
  }

  private fun startForwarding() {
    val seed = 21730078840645L.toInt()
    try {
      agentIpc.open()
      agentStarted.complete(Unit)
      logger.info(decryptString(-1839305310 + 11046, -1839305310 + 35720, seed))
      while (lifetime.isAlive && agentIpc.isOpen) {
        try {
          val incomingConnection = agentIpc.accept()
          incomingConnection.use { streams ->
            logger.info(decryptString(-1839305310 + 11053, 1839305310 - 6664, seed))
            try {
              processAcceptedIPC(streams)
            }
            catch (e: ClosedChannelException) {
              throw e
            }
            catch (e: Throwable) {
              logger.error(decryptString(-1839305310 + 11052, -1839305310 + 30708, seed), e)
            }
          }
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(-1839305310 + 11051, -1839305310 + 31783, seed) + agentIpc.key +
                      decryptString(-1839305310 + 11050, -1839305310 + 16471, seed) + e.message)
          break
        }
      }
    }
    catch (e: IOException) {
      logger.error(decryptString(-1839305310 + 11038, -1839305310 + 5947, seed), e)
      agentStarted.completeExceptionally(e)
    }
    catch (e: Throwable) {
      logger.error(decryptString(-1839305310 + 11042, 1839305310 - 31469, seed), e)
      agentStarted.completeExceptionally(e)
    }
    finally {
      try {
        agentIpc.close()
      }
      catch (e: IOException) {
        logger.error(decryptString(-1839305310 + 11041, 1839305310 - 27712, seed), e)
      }
      logger.trace(decryptString(-1839305310 + 11040, 1839305310 - 25144, seed) + agentIpc.key)
      runCatching { agentIpc.cleanup() }
        .onFailure { e -> logger.warn(decryptString(-1839305310 + 11039, -1839305310 + 16300, seed) + e.message) }
    }
  }

  private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
    val seed = 115231452786695L.toInt()
    streams.inputStream.let(::DataInputStream).use { incomingStream ->
      streams.outputStream.let(::DataOutputStream).use { outgoingStream ->
        try {
          while (true) {
            val bytesToRead = incomingStream.readInt().apply {
              if (logger.isTraceEnabled) {
                logger.trace(decryptString(-1775212080 + 21961, 1775212080 - 34297, seed) + this)
              }
            }
            val messageBytes = incomingStream.readNBytes(bytesToRead)
            (messageBytes.let(::ByteArrayInputStream).let(::DataInputStream)).use { incomingMessageStream ->
              processIncomingMessage(incomingMessageStream, outgoingStream)
            }
          }
        }
        catch (e: EOFException) {
          logger.info(decryptString(-1775212080 + 21960, -1775212080 + 8996, seed))
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(-1775212080 + 21963, 1775212080 - 21713, seed))
          throw e
        }
        catch (e: Throwable) {
          logger.error(decryptString(-1775212080 + 21962, 1775212080 - 24138, seed), e)
        }
      }
    }
  }

  private fun processIncomingMessage(incomingMessageStream: DataInputStream, dataOutputStream: DataOutputStream) {
    val seed = 59364381946571L.toInt()
    val agentCommandType = incomingMessageStream.readByte()
    val byteArrayOutputStream = ByteArrayOutputStream()
    val outgoingMessageStream = DataOutputStream(byteArrayOutputStream)
    if (agentCommandType == SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value) {
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(656005350 + 25707, 656005350 + 26066, seed))
      }
      val extensionTypes = incomingMessageStream.readUTF()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(656005350 + 25706, 656005350 + 30762, seed) + extensionTypes)
      }
      outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
    }
    else if (agentCommandType == SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value) {
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(656005350 + 25709, 656005350 + 12878, seed))
      }
      val identities = try {
        sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.requesterProcessInfo))
      } catch (e: Throwable) {
        logger.warn(decryptString(656005350 + 25708, -656005350 - 22824, seed), e)
        emptyList()
      }
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(656005350 + 25719, 656005350 + 18526, seed))
      }
      outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
      outgoingMessageStream.writeInt(identities.size)
      identities.forEach { identity ->
        val (keyBlobBytes, commentBytes) = identity
        outgoingMessageStream.writeInt(keyBlobBytes.size)
        outgoingMessageStream.write(keyBlobBytes)
        outgoingMessageStream.writeInt(commentBytes.size)
        outgoingMessageStream.write(commentBytes)
      }
    }
    else if (agentCommandType == SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value) {
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(656005350 + 25718, -656005350 - 12365, seed))
      }
      var keyBlobLength = incomingMessageStream.readInt()
      val keyToSign = incomingMessageStream.readNBytes(keyBlobLength)
      keyBlobLength = incomingMessageStream.readInt()
      val keyDataToSign = incomingMessageStream.readNBytes(keyBlobLength)
      val signRequestFlags = incomingMessageStream.readInt().toUInt()
      val signRequest = SignRequestArg(
        keyToSign,
        keyDataToSign,
        signRequestFlags,
        agentIpc.requesterProcessInfo,
        null,
      )

      val signRequestResult = sshRemoteAgentProxy.sign(signRequest)
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(656005350 + 25721, 656005350 + 38647, seed))
      }
      if (signRequestResult is SuccessSignRequestResult) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(656005350 + 25720, -656005350 - 34980, seed))
        }
        outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
        outgoingMessageStream.writeInt(signRequestResult.signature.size)
        outgoingMessageStream.write(signRequestResult.signature)
      }
      else if (signRequestResult is FailureSignRequestResult) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(656005350 + 25715, -656005350 - 27062, seed))
        }
        outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
      }
    }
    else {
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(656005350 + 25714, 656005350 + 28407, seed) + agentCommandType)
      }
    }
    val resultMessageBytes = byteArrayOutputStream.toByteArray()
    dataOutputStream.writeInt(resultMessageBytes.size)
    dataOutputStream.write(resultMessageBytes)
  }
}
