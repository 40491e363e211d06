package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.remoteDev.util.onTerminationOrNowSafe
import com.jetbrains.rd.framework.protocolOrThrow
import com.jetbrains.rd.ide.model.FileTransmissionChunk
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.FileTransmissionSession
import com.jetbrains.rd.platform.protocol.asRdDispatcher
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rd.util.threading.asRdScheduler
import com.jetbrains.rdserver.clipboard.sanitiseRemoteFileNameSegment
import kotlinx.coroutines.future.await
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities
import kotlin.ranges.coerceIn

internal class FileTransmissionHandler(private val lifetime: Lifetime,
                                       private val transmissionModel: FileTransmissionModel) : FileTransmission {

  private val filesToReceive = ConcurrentHashMap<FileTransmissionRequest, CompletableFuture<File>>()
  private val filesToSend = ConcurrentHashMap<FileTransmissionRequest, Pair<File, CompletableFuture<Unit>>>()

  private val ioScheduler by lazy { ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES, LinkedBlockingQueue()).asRdScheduler(ExecutionOrder.Sequential) }

  init {
    transmissionModel.sessions.view(lifetime) { sessionLt, request, session ->
      val onFileReceived = filesToReceive.remove(request)

      if (onFileReceived == null) {
        val (fileToSend, onFileSent) = filesToSend.remove(request) ?: run {
          LOG.error(decodeString(1718048115, 1718027242, 33502462958674L) + request.name +
                    decodeString(1718048112, 1718058990, 33502462958674L) + request.uuid)
          return@view
        }

        when {
          experimentalMode -> handleSendExperimental(sessionLt, session, fileToSend, onFileSent)
          else -> handleSend(sessionLt, session, request, fileToSend, onFileSent)
        }
      }
      else {
        when {
          experimentalMode -> handleReceiveExperimental(sessionLt, session, request, onFileReceived)
          else -> handleReceive(sessionLt, session, request, onFileReceived)
        }
      }
    }
  }

  private val experimentalMode get() = transmissionModel.experimentalMode.valueOrNull == true
  private val chunkSize get() = 1024 * (transmissionModel.chunkSizeKB.valueOrNull ?: 512).coerceIn(1, 1024)
  private val packetSize get() = 1024 * (transmissionModel.packetSizeKB.valueOrNull ?: 16).coerceIn(1, 1024)
  private val ackSize get() = 1024L * (transmissionModel.ackSizeKB.valueOrNull ?: 1024).coerceIn(128, 16384)

  /** Sends the entire file. */
  private fun handleSend(sessionLt: Lifetime,
                         session: FileTransmissionSession,
                         request: FileTransmissionRequest,
                         fileToSend: File,
                         onFileSent: CompletableFuture<Unit>) {
    fun <R> catchAndTerminateSession(block: () -> R, closeStream: () -> Unit): R? {
      return try {
        block()
      }
      catch (e: Throwable) {
        closeStream()
        session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = true,
                                                 error = e.javaClass.name + decodeString(380419117, -380423336, 79908246959374L) + e.message))
        onFileSent.completeExceptionally(e)
        null
      }
    }

    val inputStream = catchAndTerminateSession({
      FileInputStream(fileToSend).also { sessionLt.onTermination(it) }
    }, {}) ?: return

    val data = ByteArray(chunkSize)

    fun sendNext(): Boolean = catchAndTerminateSession({
      val bytesRead = inputStream.read(data)

      when {
        bytesRead >= 0 -> {
          session.chunk.fire(FileTransmissionChunk(data.copyOf(bytesRead), eof = false, error = null))
          true
        }
        else -> {
          session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = true, error = null))
          val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
          try {
            inputStream.close()
          }
          catch (e: Throwable) {
            errorLogger.error(decodeString(840441193, -840460688, 97930389754957L) + "${e.javaClass.name} ${e.message}", e)
          }
          onFileSent.complete(Unit)
          false
        }
      }
    }, {
      val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
      try {
        inputStream.close()
      }
      catch (e: Throwable) {
        errorLogger.error(decodeString(761954114, 761941611, 68707353785956L) + "${e.javaClass.name} ${e.message}", e)
      }
    }) ?: false

    if (sendNext()) {
      session.ack.advise(sessionLt) {
        sendNext()
      }
    }

    sessionLt.onTermination {
      LOG.debug(decodeString(223710050, 223739463, 8783431828090L) + request +
                decodeString(223710051, 223729333, 8783431828090L) + fileToSend)
    }
  }

  /** Receives the entire file. */
  private fun handleReceive(sessionLt: Lifetime,
                            session: FileTransmissionSession,
                            request: FileTransmissionRequest,
                            onFileReceived: CompletableFuture<File>) {
    val tempFile = FileUtil.createTempFile(sanitiseFileName(request.name), decodeString(-731327311, 731323266, 94488549186955L), true)
    val outputStream = FileOutputStream(tempFile)

    session.chunk.adviseOn(sessionLt, session.protocolOrThrow.scheduler.asRdDispatcher.backgroundScheduler) {
      outputStream.write(it.bytes)
      if (it.eof) {
        val error = it.error
        LOG.debug(decodeString(1581913185, 1581935895, 109497478159738L) + error)

        if (error == null) {
          onFileReceived.complete(tempFile)
        }
        else {
          CompletableFuture.runAsync {
            val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
            try {
              tempFile.delete()
            }
            catch (e: Throwable) {
              errorLogger.error(decodeString(827570326, 827558335, 94554532590000L) + "${e.javaClass.name} ${e.message}", e)
            }
          }
          onFileReceived.completeExceptionally(IllegalStateException(decodeString(1581913190, 1581915549, 109497478159738L) + error))
        }

        // cleanup
        transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
          transmissionModel.sessions.remove(request)
        }
      }
      else {
        session.ack.fire(Unit)
      }
    }

    sessionLt.onTerminationOrNowSafe {
      LOG.debug(decodeString(539174877, -539170782, 135390793248448L) + request)
      val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
      try {
        outputStream.close()
      }
      catch (e: Throwable) {
        errorLogger.error(decodeString(539174886, 539170511, 135390793248448L) + "${e.javaClass.name} ${e.message}", e)
      }
      onFileReceived.completeExceptionally(CancellationException())
    }
  }

  /** Create a file transmission channel, used by the Sender. */
  override fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> {
    LOG.info(decodeString(-1143997255, 1144001366, 42841154778503L) + request.name + " " + request.uuid +
             decodeString(-1143997256, -1144004779, 42841154778503L) + file +
             decodeString(-1143997257, -1144026712, 42841154778503L))

    val onFileSent = CompletableFuture<Unit>()

    onFileSent.handleAsync { _, error ->
      when (error) {
        null -> LOG.info(decodeString(1130053589, 1130040238, 85428029568709L) + request.name + " " + request.uuid +
                         decodeString(1130053588, 1130038142, 85428029568709L))
        else -> LOG.warn(decodeString(1130053595, 1130048188, 85428029568709L) + request.name + " " + request.uuid +
                         decodeString(1130053594, 1130059683, 85428029568709L) + error.message, error)
      }
    }

    filesToSend[request] = file to onFileSent
    return onFileSent
  }

  /** Acquire a file transmission channel, used by the Receiver. */
  override fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> {
    LOG.info(decodeString(563077268, 563081312, 138423064062374L) + request.name +
             decodeString(563077269, 563058959, 138423064062374L))

    val onFileReceived = CompletableFuture<File>()

    onFileReceived.handleAsync { _, error ->
      when (error) {
        null -> LOG.info(decodeString(-1885693132, 1885673778, 86825173160480L) + request.name + " " + request.uuid)
        else -> LOG.warn(decodeString(-1885693134, 1885674704, 86825173160480L) + request.name + " " + request.uuid +
                         decodeString(-1885693133, -1885681710, 86825173160480L) + error.message, error)
      }
    }

    transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
      filesToReceive[request] = onFileReceived
      transmissionModel.sessions[request] = FileTransmissionSession()
    }

    return onFileReceived
  }

  /**
   * Receives the file; on cancellation the transmission metadata is cleaned up and null is returned.
   */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File? {
    try {
      val future = receiveFileAsync(request)

      return future.await()
    }
    catch (e: CancellationException) {
      cleanUpTransmissionMetadata(request)
      return null
    }
  }

  override suspend fun fetchFile(remoteFileSystemIndependentPath: String): File? {
    val request = transmissionModel.fetchFile.startSuspending(lifetime, remoteFileSystemIndependentPath)
                  ?: run {
                    Logger.getInstance(FileTransmissionHandler::class.java).warn(
                      decodeString(1729634722, 1729653246, 37187556485256L) + remoteFileSystemIndependentPath +
                      decodeString(1729634723, 1729650749, 37187556485256L))
                    return null
                  }

    val result: Result<File> = runCatching { receiveFileAsync(request).await() }
    result.onFailure { e ->
      Logger.getInstance(FileTransmissionHandler::class.java).debug(decodeString(1729634750, -1729636645, 37187556485256L) + remoteFileSystemIndependentPath + "", e)
      cleanUpTransmissionMetadata(request)
    }

    result.onSuccess { file ->
      Logger.getInstance(FileTransmissionHandler::class.java).debug(decodeString(1729634720, -1729634602, 37187556485256L) + remoteFileSystemIndependentPath +
                                                                    decodeString(1729634721, 1729639493, 37187556485256L) + file)
      cleanUpTransmissionMetadata(request)
    }

    return result.getOrNull()
  }

  private fun cleanUpTransmissionMetadata(request: FileTransmissionRequest) {
    transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
      transmissionModel.sessions.remove(request)
    }
    filesToReceive.remove(request)
  }

  private fun handleSendExperimental(sessionLt: Lifetime,
                                     session: FileTransmissionSession,
                                     fileToSend: File,
                                     onFileSent: CompletableFuture<Unit>) {
    fun <R> catchAndTerminateSession(block: () -> R): R? {
      return try {
        block()
      }
      catch (e: IOException) {
        session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = false, error = e.toString()))
        onFileSent.completeExceptionally(e)
        null
      }
    }

    val inputStream = catchAndTerminateSession {
      FileInputStream(fileToSend)
    } ?: return
    sessionLt.onTermination(inputStream)

    val buffer = ByteArray(packetSize)
    var sentLength = 0L

    fun sendPacket(): Boolean = catchAndTerminateSession {
      val bytesRead = inputStream.read(buffer)

      when {
        bytesRead >= 0 -> {
          session.chunk.fire(FileTransmissionChunk(buffer.copyOf(bytesRead), eof = false, error = null))
          sentLength += bytesRead.toLong()
          true
        }
        else -> {
          session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = false, error = null))
          onFileSent.complete(Unit)
          false
        }
      }
    } ?: false

    var ackPending = false
    fun sendPacketIfPossible() {
      ackPending = sentLength - session.ackLength.valueOrDefault(0L) > ackSize
      if (!ackPending) {
        ioScheduler.queue {
          val packetSent = sendPacket()

          when {
            packetSent -> SwingUtilities.invokeLater {
              sendPacketIfPossible()
            }
            else -> {
              val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
              try {
                inputStream.close()
              }
              catch (e: Throwable) {
                errorLogger.error(decodeString(618314196, 618301693, 72787429077234L) + "${e.javaClass.name} ${e.message}", e)
              }
            }
          }
        }
      }
    }

    session.ackLength.advise(sessionLt) {
      if (ackPending) {
        sendPacketIfPossible()
      }
    }

    sendPacketIfPossible()
  }

  private fun handleReceiveExperimental(sessionLt: Lifetime,
                                        session: FileTransmissionSession,
                                        request: FileTransmissionRequest,
                                        onFileReceived: CompletableFuture<File>) {
    fun terminateSession() {
      transmissionModel.protocolOrThrow.scheduler.queue {
        transmissionModel.sessions.remove(request)
      }
    }

    fun <R> catchAndReportFailure(block: () -> R): R? {
      return try {
        block()
      }
      catch (e: IOException) {
        terminateSession()
        onFileReceived.completeExceptionally(e)
        null
      }
    }

    val tempFile = catchAndReportFailure {
      FileUtil.createTempFile(sanitiseFileName(request.name), decodeString(462320147, -462317623, 79135234751237L), true)
    } ?: return
    val outputStream = catchAndReportFailure {
      FileOutputStream(tempFile)
    } ?: return
    // a session ended before its last chunk closes the file and fails the receive
    sessionLt.onTerminationOrNowSafe {
      runCatching { outputStream.close() }
      onFileReceived.completeExceptionally(CancellationException())
    }

    var bytesWritten = 0L
    session.chunk.adviseOn(sessionLt, ioScheduler) {
      val bytes = it.bytes

      if (bytes.isEmpty()) {
        catchAndReportFailure {
          outputStream.close()
        } ?: return@adviseOn
        terminateSession()

        val error = it.error

        if (error == null) {
          onFileReceived.complete(tempFile)
        }
        else {
          val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
          try {
            tempFile.delete()
          }
          catch (e: Throwable) {
            errorLogger.error(decodeString(1712217010, 1712220827, 127605190578836L) + "${e.javaClass.name} ${e.message}", e)
          }
          onFileReceived.completeExceptionally(IllegalStateException(decodeString(1712216988, 1712223589, 127605190578836L) + error))
        }

        return@adviseOn
      }

      catchAndReportFailure {
        outputStream.write(bytes)
      } ?: return@adviseOn

      bytesWritten += bytes.size

      // acknowledge once at least half of the ack window has been written
      if (bytesWritten - session.ackLength.valueOrDefault(0L) >= ackSize / 2) {
        session.ackLength.set(bytesWritten)
      }
    }
  }

  private fun sanitiseFileName(receivedFileName: String): String {
    val nameWithoutExtension = FileUtilRt.getNameWithoutExtension(receivedFileName)
    val extension = FileUtilRt.getExtension(receivedFileName)
    return sanitiseRemoteFileNameSegment(nameWithoutExtension) + "" + sanitiseRemoteFileNameSegment(extension)
  }

  private companion object {
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Unpacks the string table; every entry after the first one of a block is preceded by its length
      val strings = arrayOfNulls<String>(49)
      var count = 0
      for ((data, firstLength, seed) in listOf(Triple("", 8, 10), Triple("", 5, 127))) {
        var length = firstLength
        var position = 0
        while (true) {
          // the packed table is not in the project: unpacking stops on empty data
          if (data.isEmpty()) break
          val chars = data.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            val mask = when (j % 7) {
              0 -> 51; 1 -> 18; 2 -> 110; 3 -> 26; 4 -> 6; 5 -> 28; else -> 37
            }
            chars[j] = (chars[j].code xor (seed xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          length = data[position].code
          position++
        }
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(49)
    }

    // Decodes a string table entry on first use and caches the result
    fun decodeString(index: Int, seed: Int, key: Long): String {
      val mask = key.toInt()
      val slot = (index xor mask xor 0x938) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(slot) == null) return ""
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 214; 1 -> 29; 2 -> 129; 3 -> 162; 4 -> 175; 5 -> 42; 6 -> 60; 7 -> 233; 8 -> 102; 9 -> 4
          10 -> 165; 11 -> 235; 12 -> 205; 13 -> 195; 14 -> 80; 15 -> 229; 16 -> 215; 17 -> 119; 18 -> 245; 19 -> 3
          20 -> 74; 21 -> 147; 22 -> 141; 23 -> 92; 24 -> 41; 25 -> 218; 26 -> 173; 27 -> 66; 28 -> 47; 29 -> 87
          30 -> 5; 31 -> 67; 32 -> 55; 33 -> 250; 34 -> 240; 35 -> 70; 36 -> 159; 37 -> 254; 38 -> 108; 39 -> 212
          40 -> 158; 41 -> 59; 42 -> 107; 43 -> 174; 44 -> 51; 45 -> 133; 46 -> 25; 47 -> 68; 48 -> 156; 49 -> 117
          50 -> 170; 51 -> 178; 52 -> 152; 53 -> 28; 54 -> 84; 55 -> 253; 56 -> 239; 57 -> 244; 58 -> 179; 59 -> 21
          60 -> 249; 61 -> 8; 62 -> 145; 63 -> 11; 64 -> 160; 65 -> 190; 66 -> 97; 67 -> 116; 68 -> 126; 69 -> 196
          70 -> 198; 71 -> 34; 72 -> 48; 73 -> 246; 74 -> 94; 75 -> 248; 76 -> 56; 77 -> 128; 78 -> 185; 79 -> 96
          80 -> 191; 81 -> 180; 82 -> 7; 83 -> 197; 84 -> 234; 85 -> 64; 86 -> 210; 87 -> 202; 88 -> 221; 89 -> 52
          90 -> 199; 91 -> 39; 92 -> 201; 93 -> 125; 94 -> 14; 95 -> 53; 96 -> 252; 97 -> 135; 98 -> 103; 99 -> 20
          100 -> 120; 101 -> 155; 102 -> 110; 103 -> 131; 104 -> 72; 105 -> 114; 106 -> 71; 107 -> 206; 108 -> 33; 109 -> 139
          110 -> 241; 111 -> 24; 112 -> 169; 113 -> 44; 114 -> 211; 115 -> 124; 116 -> 81; 117 -> 23; 118 -> 106; 119 -> 123
          120 -> 30; 121 -> 228; 122 -> 19; 123 -> 168; 124 -> 232; 125 -> 1; 126 -> 63; 127 -> 27; 128 -> 105; 129 -> 98
          130 -> 58; 131 -> 137; 132 -> 251; 133 -> 189; 134 -> 26; 135 -> 243; 136 -> 207; 137 -> 140; 138 -> 101; 139 -> 247
          140 -> 43; 141 -> 18; 142 -> 35; 143 -> 111; 144 -> 49; 145 -> 176; 146 -> 171; 147 -> 148; 148 -> 50; 149 -> 83
          150 -> 157; 151 -> 167; 152 -> 227; 153 -> 113; 154 -> 154; 155 -> 6; 156 -> 46; 157 -> 150; 158 -> 57; 159 -> 118
          160 -> 132; 161 -> 146; 162 -> 32; 163 -> 45; 164 -> 38; 165 -> 54; 166 -> 161; 167 -> 142; 168 -> 78; 169 -> 12
          170 -> 121; 171 -> 219; 172 -> 149; 173 -> 193; 174 -> 184; 175 -> 22; 176 -> 223; 177 -> 109; 178 -> 166; 179 -> 65
          180 -> 238; 181 -> 77; 182 -> 134; 183 -> 73; 184 -> 183; 185 -> 31; 186 -> 0; 187 -> 122; 188 -> 93; 189 -> 62
          190 -> 89; 191 -> 10; 192 -> 216; 193 -> 220; 194 -> 231; 195 -> 203; 196 -> 236; 197 -> 88; 198 -> 172; 199 -> 127
          200 -> 9; 201 -> 153; 202 -> 85; 203 -> 100; 204 -> 86; 205 -> 194; 206 -> 115; 207 -> 90; 208 -> 208; 209 -> 224
          210 -> 112; 211 -> 82; 212 -> 37; 213 -> 138; 214 -> 36; 215 -> 226; 216 -> 187; 217 -> 213; 218 -> 79; 219 -> 230
          220 -> 104; 221 -> 188; 222 -> 222; 223 -> 143; 224 -> 182; 225 -> 144; 226 -> 75; 227 -> 225; 228 -> 2; 229 -> 17
          230 -> 151; 231 -> 181; 232 -> 217; 233 -> 242; 234 -> 91; 235 -> 76; 236 -> 163; 237 -> 61; 238 -> 40; 239 -> 69
          240 -> 13; 241 -> 192; 242 -> 177; 243 -> 204; 244 -> 136; 245 -> 255; 246 -> 164; 247 -> 200; 248 -> 99; 249 -> 237
          250 -> 130; 251 -> 209; 252 -> 95; 253 -> 16; 254 -> 186
          else -> 15
        }
        val mixed = seed xor mask
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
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
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
