/*
 * Gathers diagnostic logs on the backend and hands them to a requesting session. It asks a
 * non-owner session for consent, pulls log archives from each connected remote client
 * concurrently, repacks them into one temporary zip and starts streaming that zip, returning the
 * request's name and UUID at once. A failure from a single client is kept as a reason and logged,
 * so it does not abort the whole collection. Most message keys, file name parts and request names
 * come from two tables: unpackStrings fills a table from packed blobs, and EncryptedStrings turns
 * each entry into text on its first lookup and caches it. getFingerprints separately reads the
 * project fingerprint file.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Table shared by the collection and transfer functions, built when the file's top-level
 * properties are initialized; the mask and substitution given here are mixed into every get() on
 * it.
 */
private val strings = EncryptedStrings(
  unpackStrings(24, "", 34, 59, "", 32, 70, ::mainCharKey),
  0xffff83a0.toInt(),
  ::mainSubstitution,
)

/**
 * Logger keyed to BackendDiagnosticsHost, so warnings and errors raised here appear under that
 * class's category.
 */
private val logger = logger<BackendDiagnosticsHost>()

// Strings of the log collection dialog, unpacked on first use.
private val dialogStrings by lazy {
  // Built only when askForLogCollection first reaches the dialog, so owner sessions, which return
  // before any prompt, never unpack it.
  EncryptedStrings(
    unpackStrings(4, "", 47, 76, "", 24, 83, ::dialogCharKey),
    0xfffffd60.toInt(),
    ::dialogSubstitution,
  )
}

/**
 * Returns a temp zip with deleteOnExit set; the caller owns it and removes it once done, as
 * getLogsFromBackend does after sending.
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
  // toInt keeps only the low 32 bits of the literal; the result is the method key passed to every
  // lookup in this function.
  val stringKey = 112549419729346L.toInt()
  // Client logs are fetched before the archive exists, under a progress the user can cancel; the
  // packing step below cannot be cancelled.
  val userLogs = if (collectClientLogs) {
    withProgress(project, IdeBundle.message(strings.get(198263394, 198256440, stringKey)), true) { collectClientLogs() }
  }
  else {
    emptyList()
  }

  // The name prefix depends on whether the host runs in unattended mode.
  val prefix = if (UnattendedHostManager.getInstance().isUnattendedMode) strings.get(198263392, 198252027, stringKey)
  else strings.get(198263393, -198257405, stringKey)
  // A timestamp taken at call time is added to the name, so archives from different calls carry
  // their time.
  val suffix = SimpleDateFormat(strings.get(198263398, -198250300, stringKey)).format(Date())
  val logArchive = FileUtil.createTempFile(prefix + strings.get(198263399, -198272594, stringKey) + suffix,
                                           strings.get(198263396, -198265939, stringKey), /*deleteOnExit =*/ true)
  // Packing runs on the IO dispatcher; use closes the compressor and so the zip even when
  // archiving throws.
  withProgress(project, IdeBundle.message(strings.get(198263402, -198267069, stringKey)), false) {
    withContext(Dispatchers.IO) {
      Compressor.Zip(logArchive).use { compressor ->
        archiveUserLogs(userLogs, UniqueNameGenerator(), compressor)
      }
    }
  }
  return logArchive
}

/**
 * Without a project there is nowhere to show progress, so the action runs in a plain child scope
 * and title and cancellable are ignored.
 */
private suspend fun <T : Any?> withProgress(project: Project?, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  return if (project == null) {
    coroutineScope(action)
  } else {
    withBackgroundProgress(project, title, cancellable, action)
  }
}

/**
 * Each triple holds a client's archive or null, its client id, and a failure reason or null; each
 * non-null part is handled on its own.
 */
private fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>,
                            prefixGenerator: UniqueNameGenerator,
                            compressor: Compressor.Zip) {
  val stringKey = 67820110932318L.toInt()
  userLogs.forEach { (archiveFile, clientId, failReason) ->
    val prefix = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(clientId))

    if (archiveFile != null) {
      // Entries of the client archive are copied under the prefix, and the temp copy is deleted
      // only after copying returns.
      compressor.addAllFromZip(archiveFile.toPath(), prefix)
      archiveFile.toPath().deleteTempDirectory()
    }

    // A failed client is reported at error level in the log rather than stopping the loop over the
    // other clients.
    if (failReason != null) {
      logger.error(strings.get(1717660400, 1717646115, stringKey) + clientId +
                   strings.get(1717660401, 1717665657, stringKey) + failReason)
    }
  }
}

/**
 * Of the entries read from the project fingerprint file, only their fingerprint values are
 * returned.
 */
fun getFingerprints(): FingerprintsData {
  val manager = FingerprintJsonManager()
  val fingerprints = manager.getFingerprints(manager.projectFingerprintFilePath, true)
  return FingerprintsData(fingerprints.map { it.fingerprint })
}

/**
 * Returns null when the user declines, or when collecting or starting the transfer throws;
 * otherwise the name and UUID identify the transfer the caller should expect.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  val stringKey = 17601901109192L.toInt()
  logger.info(strings.get(-1125147528, 1125134818, stringKey))

  val sessionName = session.name

  // Consent comes first, so nothing is collected for a declined request.
  if (!askForLogCollection(projectId, session, sessionName)) return null

  // Client logs are always included here; when projectId is null, collection runs without a
  // progress display.
  val logsZip = try {
    val currentProject = projectId?.toProject()
    collectLogsBackend(currentProject, true)
  } catch (t: Throwable) {
    logger.warn(strings.get(-1125147525, 1125133743, stringKey), t)
    return null
  }

  return try {
    // Only the service lookup runs on the EDT; the send is started back in the caller's context.
    val host = withContext(Dispatchers.EDT) {
      transmissionHostService(session)
    }
    // A fresh random UUID per request lets the receiver tell apart transfers that share the same
    // name.
    val request = FileTransmissionRequest(strings.get(-1125147527, -1125142652, stringKey), UUID.randomUUID().toString())
    val resultFuture = host.sendFileAsync(logsZip, request)
    // handleAsync runs whether the send succeeds or fails, so the temp zip is deleted in both
    // cases; the function returns before the transfer completes.
    resultFuture.handleAsync { _, _ ->
      logsZip.toPath().deleteTempDirectory()
    }
    LogFileData(request.name, request.uuid)
  } catch (t: Throwable) {
    logger.warn(strings.get(-1125147525, 1125133743, stringKey), t)
    null
  }
}

/**
 * Owners are never asked; for other sessions the dialog runs on the EDT with the local client id
 * as context.
 */
private suspend fun askForLogCollection(projectId: RdProjectId?, session: ClientAppSession, clientDescription: String): Boolean {
  if (session.isOwner) return true

  return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val stringKey = 51865040100238L.toInt()
      val project = projectId?.toProject()
      // The message text gets the session name and the host's log directory; the OK label comes
      // from a lookup, Cancel from the common bundle.
      val response = Messages.showOkCancelDialog(
        project,
        SplitBackendBundle.message(dialogStrings.get(984966895, -984957375, stringKey), clientDescription, PathManager.getLogPath()),
        PlatformSplitBundle.message(dialogStrings.get(984966892, -984940765, stringKey)),
        SplitBackendBundle.message(dialogStrings.get(984966893, -984945142, stringKey)),
        CommonBundle.getCancelButtonText(),
        Messages.getWarningIcon(),
      )
      // Closing the dialog any way other than OK counts as refusal.
      response == Messages.OK
    }
  }
}

/**
 * Each result is an (archive, client id, failure reason) triple, the shape archiveUserLogs
 * consumes.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  val session = ClientSessionsUtil.getCurrentSession(application)
  // When the current session is remote, its own client id is filtered out below; for a local
  // session the filter compares against null and keeps every session.
  val backendClientId = if (session.isRemote) session.clientId else null
  // Remote sessions are gathered through every project of the current session; distinct drops an
  // app session seen again, so a client present in two projects is asked only once.
  val clientLogsSession = session.projectSessions
    .asSequence()
    .flatMap { projectSession -> ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.REMOTE) }
    .filter { it.clientId != backendClientId }
    .map { it.appSession }
    .distinct()
    .toList()

  // Progress is split into one item step per client session; with no clients the list is empty and
  // no step runs.
  return reportProgress(clientLogsSession.size) { reporter ->
    clientLogsSession
      .mapConcurrent { appSession ->
        reporter.itemStep {
          // Only LogTransmissionException becomes a failure entry; any other exception escapes
          // mapConcurrent and ends the whole collection.
          try {
            Triple(getLogsFromClient(appSession), appSession.clientId.value, null)
          }
          catch (e: LogTransmissionException) {
            Triple(null, appSession.clientId.value, e.message)
          }
        }
      }
  }.toList()
}

private suspend fun getLogsFromClient(session: ClientAppSession): File? {
  val stringKey = 23996162408771L.toInt()
  val host = BackendDiagnosticsHost.getInstance(session)
  val sessionName = session.name
  // A null from getLog is thrown as LogTransmissionException, so collectClientLogs records it as
  // that client's failure instead of failing everything.
  val request = host.getLog()
                ?: throw LogTransmissionException(strings.get(-180157706, 180147394, stringKey))

  // The transfer runs as one indeterminate step inside the item step that collectClientLogs opened
  // for this client.
  return indeterminateStep(IdeBundle.message(strings.get(-180157707, -180138525, stringKey))) {
    transmitLog(request, sessionName, session)
  }
}

/**
 * Encrypted string constants; every entry is decrypted on first use and then cached.
 */
private class EncryptedStrings(
  private val encrypted: Array<String?>,
  private val indexMask: Int,
  private val substitution: (Int) -> Int,
) {
  /**
   * Cache parallel to encrypted: slot i holds the text of entry i once it has been computed.
   */
  private val decrypted = arrayOfNulls<String>(encrypted.size)

  /**
   * indexKey picks the slot, while seed and methodKey together give the two starting byte keys;
   * the same indexKey with another methodKey reaches another slot.
   */
  fun get(indexKey: Int, seed: Int, methodKey: Int): String {
    // Only the low 16 bits of the XOR of the three ints count, so the index is always in 0..65535.
    val index = (indexKey xor methodKey xor indexMask) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (encrypted.getOrNull(index) == null) return ""
    decrypted[index]?.let { return it }

    val chars = encrypted[index]!!.toCharArray()
    // The low byte of the first stored character picks, through the substitution function, a shift
    // subtracted from both starting keys.
    val shift = substitution(chars[0].code and 0xff)
    val mixed = seed xor methodKey
    // Worked case: mixed 0x1234 with shift 0x20 gives evenKey 0x34 - 0x20 = 0x14 and oddKey 0x12 -
    // 0x20 = -14, wrapped to 242, so both keys stay in 0..255.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256

    // Even and odd positions each keep their own running key.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The next key is the current one rotated right by 3 within a byte, XORed with the
        // character just produced; 0x14 rotates to 0x82. Each character thus depends on every
        // earlier one of its parity, so an entry is only ever processed whole and in order.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interning makes repeated lookups share one instance, and the cache spares redoing the loop.
    val result = String(chars).intern()
    decrypted[index] = result
    return result
  }
}

/**
 * Splits both blobs into segments, each preceded by its length character (the first one has the given length),
 * and unmasks every segment with the blob's key.
 */
private fun unpackStrings(count: Int,
                          firstBlob: String, firstLength: Int, firstKey: Int,
                          secondBlob: String, secondLength: Int, secondKey: Int,
                          charKey: (Int) -> Int): Array<String?> {
  // Slots that neither blob reaches stay null, which EncryptedStrings treats as a missing entry.
  val result = arrayOfNulls<String>(count)
  var next = 0

  // The first segment has initialLength chars, and each later one is preceded by one char whose
  // code is its length; for example, initialLength 3 with char 3 of code 5 yields chars 0..2, then
  // 4..8.
  fun unpack(blob: String, initialLength: Int, key: Int) {
    var start = 0
    var length = initialLength
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (blob.isEmpty()) return
      val chars = blob.substring(start, start + length).toCharArray()
      for (i in chars.indices) {
        // The mask cycles over seven positions counted from each segment's own start, so position
        // 7 reuses charKey(0).
        chars[i] = (chars[i].code xor (key xor charKey(i % 7))).toChar()
      }
      // next is shared by both blobs, so the second blob's entries follow the first blob's in the
      // result.
      result[next++] = String(chars).intern()
      start += length
      // Unpacking ends when a segment finishes exactly at the blob's end, with no trailing length
      // char.
      if (start >= blob.length) return
      length = blob[start].code
      start++
    }
  }

  unpack(firstBlob, firstLength, firstKey)
  unpack(secondBlob, secondLength, secondKey)
  return result
}

/**
 * Per-position part of the mask for the main table; since positions arrive as i % 7, the else
 * branch serves only position 6.
 */
private fun mainCharKey(position: Int): Int = when (position) {
  0 -> 48; 1 -> 86; 2 -> 40; 3 -> 59; 4 -> 105; 5 -> 5
  else -> 46
}

/**
 * Same role for the dialog table, with its own values per position.
 */
private fun dialogCharKey(position: Int): Int = when (position) {
  0 -> 62; 1 -> 6; 2 -> 15; 3 -> 100; 4 -> 52; 5 -> 70
  else -> 51
}

/**
 * Maps the masked byte 0..255 to the shift for the main table; since the argument is masked to a
 * byte, else covers only 255.
 */
private fun mainSubstitution(value: Int): Int = when (value) {
  0 -> 61; 1 -> 212; 2 -> 247; 3 -> 98; 4 -> 54; 5 -> 141; 6 -> 175; 7 -> 246
  8 -> 106; 9 -> 4; 10 -> 69; 11 -> 242; 12 -> 203; 13 -> 78; 14 -> 186; 15 -> 154
  16 -> 173; 17 -> 120; 18 -> 71; 19 -> 34; 20 -> 241; 21 -> 153; 22 -> 110; 23 -> 119
  24 -> 158; 25 -> 166; 26 -> 58; 27 -> 134; 28 -> 76; 29 -> 104; 30 -> 15; 31 -> 225
  32 -> 65; 33 -> 79; 34 -> 52; 35 -> 2; 36 -> 39; 37 -> 126; 38 -> 51; 39 -> 226
  40 -> 138; 41 -> 108; 42 -> 77; 43 -> 253; 44 -> 227; 45 -> 1; 46 -> 133; 47 -> 102
  48 -> 140; 49 -> 60; 50 -> 82; 51 -> 90; 52 -> 235; 53 -> 183; 54 -> 205; 55 -> 151
  56 -> 59; 57 -> 41; 58 -> 228; 59 -> 137; 60 -> 150; 61 -> 19; 62 -> 66; 63 -> 68
  64 -> 204; 65 -> 57; 66 -> 5; 67 -> 117; 68 -> 25; 69 -> 174; 70 -> 217; 71 -> 127
  72 -> 7; 73 -> 70; 74 -> 94; 75 -> 244; 76 -> 171; 77 -> 192; 78 -> 32; 79 -> 114
  80 -> 231; 81 -> 132; 82 -> 147; 83 -> 196; 84 -> 22; 85 -> 201; 86 -> 111; 87 -> 178
  88 -> 229; 89 -> 35; 90 -> 181; 91 -> 46; 92 -> 13; 93 -> 214; 94 -> 182; 95 -> 36
  96 -> 146; 97 -> 145; 98 -> 200; 99 -> 89; 100 -> 33; 101 -> 144; 102 -> 155; 103 -> 223
  104 -> 169; 105 -> 67; 106 -> 92; 107 -> 42; 108 -> 211; 109 -> 207; 110 -> 6; 111 -> 215
  112 -> 10; 113 -> 18; 114 -> 187; 115 -> 198; 116 -> 136; 117 -> 88; 118 -> 237; 119 -> 124
  120 -> 249; 121 -> 176; 122 -> 238; 123 -> 165; 124 -> 239; 125 -> 131; 126 -> 185; 127 -> 38
  128 -> 160; 129 -> 199; 130 -> 248; 131 -> 115; 132 -> 101; 133 -> 81; 134 -> 96; 135 -> 43
  136 -> 14; 137 -> 75; 138 -> 105; 139 -> 97; 140 -> 56; 141 -> 86; 142 -> 149; 143 -> 44
  144 -> 55; 145 -> 17; 146 -> 26; 147 -> 91; 148 -> 142; 149 -> 29; 150 -> 128; 151 -> 189
  152 -> 72; 153 -> 113; 154 -> 63; 155 -> 184; 156 -> 218; 157 -> 164; 158 -> 191; 159 -> 64
  160 -> 159; 161 -> 168; 162 -> 163; 163 -> 62; 164 -> 195; 165 -> 12; 166 -> 254; 167 -> 161
  168 -> 31; 169 -> 48; 170 -> 20; 171 -> 125; 172 -> 85; 173 -> 157; 174 -> 243; 175 -> 209
  176 -> 172; 177 -> 50; 178 -> 179; 179 -> 109; 180 -> 220; 181 -> 123; 182 -> 222; 183 -> 130
  184 -> 121; 185 -> 118; 186 -> 107; 187 -> 27; 188 -> 252; 189 -> 93; 190 -> 8; 191 -> 21
  192 -> 73; 193 -> 202; 194 -> 193; 195 -> 11; 196 -> 0; 197 -> 230; 198 -> 122; 199 -> 148
  200 -> 24; 201 -> 232; 202 -> 87; 203 -> 194; 204 -> 250; 205 -> 74; 206 -> 170; 207 -> 206
  208 -> 197; 209 -> 47; 210 -> 112; 211 -> 95; 212 -> 188; 213 -> 219; 214 -> 40; 215 -> 210
  216 -> 84; 217 -> 103; 218 -> 45; 219 -> 177; 220 -> 23; 221 -> 30; 222 -> 221; 223 -> 116
  224 -> 37; 225 -> 234; 226 -> 80; 227 -> 255; 228 -> 3; 229 -> 9; 230 -> 135; 231 -> 152
  232 -> 224; 233 -> 100; 234 -> 129; 235 -> 83; 236 -> 251; 237 -> 28; 238 -> 16; 239 -> 180
  240 -> 190; 241 -> 143; 242 -> 53; 243 -> 213; 244 -> 99; 245 -> 245; 246 -> 156; 247 -> 233
  248 -> 216; 249 -> 139; 250 -> 208; 251 -> 49; 252 -> 167; 253 -> 240; 254 -> 236
  else -> 162
}

/**
 * Shift function for the dialog table, used the same way as mainSubstitution.
 */
private fun dialogSubstitution(value: Int): Int = when (value) {
  0 -> 137; 1 -> 167; 2 -> 64; 3 -> 249; 4 -> 84; 5 -> 57; 6 -> 43; 7 -> 51
  8 -> 10; 9 -> 17; 10 -> 170; 11 -> 14; 12 -> 114; 13 -> 244; 14 -> 204; 15 -> 156
  16 -> 22; 17 -> 165; 18 -> 25; 19 -> 252; 20 -> 147; 21 -> 71; 22 -> 207; 23 -> 211
  24 -> 199; 25 -> 209; 26 -> 231; 27 -> 198; 28 -> 166; 29 -> 190; 30 -> 187; 31 -> 133
  32 -> 50; 33 -> 104; 34 -> 129; 35 -> 151; 36 -> 87; 37 -> 132; 38 -> 16; 39 -> 205
  40 -> 29; 41 -> 63; 42 -> 245; 43 -> 227; 44 -> 158; 45 -> 117; 46 -> 135; 47 -> 145
  48 -> 40; 49 -> 134; 50 -> 81; 51 -> 247; 52 -> 121; 53 -> 152; 54 -> 102; 55 -> 243
  56 -> 203; 57 -> 80; 58 -> 191; 59 -> 111; 60 -> 118; 61 -> 73; 62 -> 96; 63 -> 150
  64 -> 241; 65 -> 142; 66 -> 86; 67 -> 26; 68 -> 161; 69 -> 185; 70 -> 12; 71 -> 9
  72 -> 77; 73 -> 19; 74 -> 88; 75 -> 11; 76 -> 62; 77 -> 212; 78 -> 221; 79 -> 32
  80 -> 103; 81 -> 108; 82 -> 215; 83 -> 192; 84 -> 202; 85 -> 168; 86 -> 67; 87 -> 229
  88 -> 79; 89 -> 172; 90 -> 189; 91 -> 95; 92 -> 28; 93 -> 176; 94 -> 39; 95 -> 224
  96 -> 72; 97 -> 46; 98 -> 144; 99 -> 5; 100 -> 94; 101 -> 201; 102 -> 154; 103 -> 70
  104 -> 49; 105 -> 33; 106 -> 143; 107 -> 124; 108 -> 217; 109 -> 4; 110 -> 106; 111 -> 186
  112 -> 122; 113 -> 56; 114 -> 24; 115 -> 55; 116 -> 226; 117 -> 216; 118 -> 255; 119 -> 139
  120 -> 34; 121 -> 82; 122 -> 116; 123 -> 128; 124 -> 232; 125 -> 21; 126 -> 119; 127 -> 98
  128 -> 162; 129 -> 59; 130 -> 44; 131 -> 169; 132 -> 100; 133 -> 174; 134 -> 200; 135 -> 18
  136 -> 75; 137 -> 60; 138 -> 83; 139 -> 183; 140 -> 65; 141 -> 6; 142 -> 41; 143 -> 130
  144 -> 228; 145 -> 42; 146 -> 196; 147 -> 146; 148 -> 107; 149 -> 250; 150 -> 160; 151 -> 233
  152 -> 175; 153 -> 164; 154 -> 177; 155 -> 115; 156 -> 35; 157 -> 230; 158 -> 61; 159 -> 58
  160 -> 149; 161 -> 3; 162 -> 110; 163 -> 90; 164 -> 171; 165 -> 37; 166 -> 180; 167 -> 78
  168 -> 74; 169 -> 237; 170 -> 31; 171 -> 179; 172 -> 173; 173 -> 214; 174 -> 52; 175 -> 248
  176 -> 222; 177 -> 105; 178 -> 234; 179 -> 53; 180 -> 36; 181 -> 251; 182 -> 246; 183 -> 93
  184 -> 131; 185 -> 239; 186 -> 47; 187 -> 2; 188 -> 127; 189 -> 92; 190 -> 163; 191 -> 208
  192 -> 123; 193 -> 45; 194 -> 23; 195 -> 112; 196 -> 0; 197 -> 30; 198 -> 7; 199 -> 219
  200 -> 213; 201 -> 184; 202 -> 91; 203 -> 236; 204 -> 89; 205 -> 210; 206 -> 195; 207 -> 181
  208 -> 120; 209 -> 182; 210 -> 48; 211 -> 20; 212 -> 126; 213 -> 148; 214 -> 99; 215 -> 197
  216 -> 240; 217 -> 194; 218 -> 223; 219 -> 153; 220 -> 27; 221 -> 225; 222 -> 218; 223 -> 97
  224 -> 242; 225 -> 155; 226 -> 125; 227 -> 140; 228 -> 13; 229 -> 68; 230 -> 76; 231 -> 157
  232 -> 85; 233 -> 113; 234 -> 138; 235 -> 109; 236 -> 38; 237 -> 220; 238 -> 66; 239 -> 238
  240 -> 206; 241 -> 8; 242 -> 193; 243 -> 254; 244 -> 178; 245 -> 253; 246 -> 235; 247 -> 188
  248 -> 101; 249 -> 136; 250 -> 15; 251 -> 54; 252 -> 141; 253 -> 1; 254 -> 159
  else -> 69
}
