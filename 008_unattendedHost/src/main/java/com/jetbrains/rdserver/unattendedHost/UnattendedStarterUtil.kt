/*
 * Prepares and launches the IDE as an unattended remote-development host. premain runs first: it
 * settles the new-UI choice from a property value or from whether a settings file exists, records
 * whether that choice still has to be written, and puts the host manager into unattended mode.
 * start then applies fixed settings through reflective calls, writes the UI choice on the EDT if
 * needed, parses the -l host and -p port options, hands them to Restarter so a restart keeps them,
 * starts the manager and prints the resulting link. Log texts, option texts and reflective
 * arguments come from decryptString, which reads a table that unpackStrings fills in the init
 * block.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.logger
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.MethodBridge as ReflectionBridge
import com.jetbrains.rdserver.startup.FixedServerPort
import com.jetbrains.rdserver.startup.ServerPort
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {
  /**
   * Raw table entries, one per slot. The 29 slots bound every index that decryptString can read.
   */
  private val encryptedStrings: Array<String?> = arrayOfNulls(29)
  /**
   * Decoded entries, cached by slot. A slot is decoded on first use, and the key passed then
   * decides its value for all later calls.
   */
  private val decryptedStrings: Array<String?> = arrayOfNulls(29)

  init {
    // The string table is stored as length-prefixed, xor-masked chunks
    val count = unpackStrings("", 25, 33, 0)
    // The first call returns how many slots it filled, so the second call continues writing from
    // that index.
    unpackStrings("", 4, 2, count)
  }

  private val logger = logger<UnattendedStarterUtil>()

  internal fun premain() {
    val seed = 126607039401431L
    // The Long seed is truncated with toInt to its low 32 bits for decryptString, while
    // resolveMethod receives the full Long.
    val propertyArgs = ReflectionBridge.packArguments(decryptString(-6553500 - -26693, -6553500 - -28564, seed.toInt()))
    val propertyValue = try {
      // The receiver is null, so the resolved method is called as a static method. The result is
      // cast to a nullable String.
      ReflectionBridge.resolveMethod(1069439025663561333L, seed).invoke(null, *propertyArgs) as String?
    }
    catch (e: InvocationTargetException) {
      // Rethrowing the target exception lets callers see the exception thrown by the invoked
      // method instead of the reflection wrapper.
      throw e.targetException
    }
    // A null result means the property gave no usable answer, and the settings-file check below
    // decides instead.
    var shouldEnableNewUi = UnattendedHostManager.toBooleanWithNumerics(propertyValue)
    if (shouldEnableNewUi != null) {
      logger.info(decryptString(-6553500 - -26692, -6553500 - -31909, seed.toInt()) + shouldEnableNewUi +
                  decryptString(-6553500 - -26695, -6553500 - -31944, seed.toInt()))
    }
    else {
      val optionsSettingsFile = PathManager.getConfigDir().resolve(decryptString(-6553500 - -26694, 6553500 - 11199, seed.toInt()))
      val settingsFileExists = Files.exists(optionsSettingsFile)
      // If the file is absent, the new UI is turned on. If it exists, the choice stays null and
      // nothing is overridden.
      if (!settingsFileExists) {
        logger.info(decryptString(-6553500 - -26696, 6553500 - 17699, seed.toInt()))
        shouldEnableNewUi = true
      }
    }

    // Nothing happens when the choice already matches the current state, so the flag is set only
    // for a real change.
    if (shouldEnableNewUi != null && shouldEnableNewUi != ExperimentalUI.isNewUI()) {
      NewUiValue.overrideNewUiForOneRemDevSession(shouldEnableNewUi)
      // start reads this flag later, so premain must run before start for the choice to be
      // written.
      needsToStoreNewUiInStart = true
    }

    UnattendedHostManager.getInstance().setUnattendedMode(true)
  }

  internal var needsToStoreNewUiInStart: Boolean = false

  private fun setupInitialConfiguration() {
    val seed = 9173067516193L
    logger.info(decryptString(-982631790 - 3641, -982631790 - 6890, seed.toInt()))

    // The first reflective call runs only when all projects are to be trusted. The other two calls
    // always run.
    if (UnattendedHostManager.shouldTrustAllProjects) {
      val trustArgs = ReflectionBridge.packArguments(decryptString(-982631790 - 3642, 982631790 + 2623, seed.toInt()),
                                                     decryptString(-982631790 - 3643, -982631790 - -16462, seed.toInt()))
      try {
        // The same method id is resolved in all three calls, and each call passes a different pair
        // of arguments.
        ReflectionBridge.resolveMethod(5480642983950827399L, seed).invoke(null, *trustArgs)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    val tipsArgs = ReflectionBridge.packArguments(decryptString(-982631790 - 3644, 982631790 - 14873, seed.toInt()),
                                                  decryptString(-982631790 - 3645, -982631790 - 8244, seed.toInt()))
    try {
      ReflectionBridge.resolveMethod(5480642983950827399L, seed).invoke(null, *tipsArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val cloudArgs = ReflectionBridge.packArguments(decryptString(-982631790 - 3646, -982631790 - 5830, seed.toInt()),
                                                   decryptString(-982631790 - 3647, -982631790 - 6439, seed.toInt()))
    try {
      ReflectionBridge.resolveMethod(5480642983950827399L, seed).invoke(null, *cloudArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val argsParser = DefaultParser()
    val options = buildCommonRemoteModeCliOptions()
    // Because stopAtNonOption is true, parsing stops at the first token it does not know, and that
    // token and every later one go to getArgs. For example, ["-p", "5990", "foo", "-l", "x"]
    // yields ["foo", "-l", "x"].
    val parsedOptions = argsParser.parse(options, args.toTypedArray(), true)
    return parsedOptions.getArgs()
  }

  internal suspend fun start(
    defaultPort: ServerPort,
    args: List<String>,
    overrideOptionSet: Options? = null,
  ) {
    val seed = 133630655973427L.toInt()
    // In a headless environment, the icon manager is activated before any setup code can ask for
    // icons.
    if (application.isHeadlessEnvironment) IconManager.activate(null)

    setupInitialConfiguration()

    CustomInstallPathHelper.checkPath()
    if (needsToStoreNewUiInStart) {
      // The write runs on the EDT with any modality, so an open modal dialog cannot delay it.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        // Writes the value that isNewUI now reports, which includes the premain override, back
        // through setNewUI.
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
    val argsParser = DefaultParser()
    // With the default option set, unknown tokens are left unparsed. With an override set,
    // stopAtNonOption is false, so an unknown option makes parse throw.
    val parsedOptions = argsParser.parse(options, args.toTypedArray(), overrideOptionSet == null)
    // Without -p, defaultPort is used. A non-numeric value makes toInt throw
    // NumberFormatException.
    val port = parsedOptions.getOptionValue('p')?.let { FixedServerPort(it.toInt()) } ?: defaultPort
    // Without -l, the host is null. With -l, getByName may do a name lookup and throws if the name
    // cannot be resolved.
    val hostForMode = parsedOptions.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // The restart arguments start with one fixed entry. Each host or port option is then added as
    // a pair of a flag and its value, so a restart reuses the same host and port.
    val appArgs = mutableListOf(decryptString(1338486840 - 731, 1338486840 + 2323, seed))
    parsedOptions.getOptionValue('l')?.let { appArgs.addAll(listOf(decryptString(1338486840 - 732, -1338486840 - 8999, seed), it)) }
    parsedOptions.getOptionValue('p')?.let { appArgs.addAll(listOf(decryptString(1338486840 - 729, -1338486840 - -8733, seed), it)) }
    Restarter.setMainAppArgs(appArgs)
    val unattendedHostManager = UnattendedHostManager.getInstance()
    // The manager has to be started here before remoteDevDirectLink is read, and the code asserts
    // that the link is non-null.
    unattendedHostManager.initUnattendedMode(hostForMode, port)
    val heartbeatLink = unattendedHostManager.remoteDevDirectLink()!!
    val successMessage = decryptString(1338486840 - 730, 1338486840 + 14326, seed) + heartbeatLink
    // The link is printed to standard output and also logged with a different prefix.
    println(successMessage)
    logger.info(decryptString(1338486840 - 735, -1338486840 - 17672, seed) + heartbeatLink)
  }


  internal fun buildCommonRemoteModeCliOptions(): Options {
    val seed = 74016723110007L.toInt()
    // the options are read as 'l' (host) and 'p' (port) in start(): declared under those short names
    return Options().apply {
      // Each of the two options takes exactly one argument value.
      addOption(Option.builder("l")
                  .longOpt(decryptString(1551737730 - 13923, 1551737730 - 13036, seed))
                  .desc(decryptString(1551737730 - 13924, -1551737730 - -24518, seed))
                  .hasArg()
                  .argName(decryptString(1551737730 - 13937, 1551737730 - (-29863).toChar().code, seed))
                  .build())
      addOption(Option.builder("p")
                  .longOpt(decryptString(1551737730 - 13938, 1551737730 - 14232, seed))
                  .desc(decryptString(1551737730 - 13935, 1551737730 - 10487, seed))
                  .hasArg()
                  .argName(decryptString(1551737730 - 13936, -1551737730 - -(-28596).toChar().code, seed))
                  .build())
    }
  }

  // Splits length-prefixed chunks out of the data string and unmasks each of them into the string table
  private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
    // Each chunk is preceded by one character whose code gives the chunk length. The first chunk
    // has no such character, and its length comes from firstLength.
    var count = start
    // position starts at -1, so the increment at the top of the loop puts the first chunk at index
    // 0. Later increments skip over the length character.
    var position = -1
    var length = firstLength
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (data.isEmpty()) return count
      position++
      val chars = data.substring(position, position + length).toCharArray()
      for (index in chars.indices) {
        // Each character is xored with key combined with one of seven fixed masks, chosen by its
        // index modulo 7. So characters 0 and 7 share a mask.
        val mask = when (index % 7) {
          0 -> 10
          1 -> 83
          2 -> 101
          3 -> 51
          4 -> 117
          5 -> 46
          else -> 62
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
      }
      // Writing past the 29 slots would throw ArrayIndexOutOfBoundsException.
      encryptedStrings[count++] = String(chars).intern()
      // After this step, position points at the next chunk's length character, or at or past the
      // end of the data.
      position += length
      if (position >= data.length) return count
      length = data[position].code
    }
  }

  // Decodes an entry of the string table once and caches the result
  private fun decryptString(index: Int, key: Int, seed: Int): String {
    // Masking to 16 bits keeps the slot non-negative. Any slot of 29 or more then reads as absent
    // through getOrNull.
    val slot = (index xor seed xor 0x657e) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (encryptedStrings.getOrNull(slot) == null) return ""
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character's low byte selects an offset from a fixed 256-entry table. Values
      // outside 0 to 254 use the else branch.
      val offset = when (chars[0].code and 0xff) {
        0 -> 33; 1 -> 184; 2 -> 128; 3 -> 18; 4 -> 197; 5 -> 37; 6 -> 115; 7 -> 153
        8 -> 119; 9 -> 229; 10 -> 51; 11 -> 4; 12 -> 209; 13 -> 83; 14 -> 136; 15 -> 238
        16 -> 160; 17 -> 39; 18 -> 228; 19 -> 248; 20 -> 127; 21 -> 63; 22 -> 43; 23 -> 192
        24 -> 241; 25 -> 220; 26 -> 15; 27 -> 104; 28 -> 250; 29 -> 189; 30 -> 194; 31 -> 171
        32 -> 180; 33 -> 34; 34 -> 66; 35 -> 44; 36 -> 79; 37 -> 99; 38 -> 146; 39 -> 205
        40 -> 64; 41 -> 29; 42 -> 60; 43 -> 40; 44 -> 154; 45 -> 116; 46 -> 212; 47 -> 46
        48 -> 158; 49 -> 203; 50 -> 217; 51 -> 26; 52 -> 22; 53 -> 78; 54 -> 253; 55 -> 156
        56 -> 132; 57 -> 245; 58 -> 178; 59 -> 141; 60 -> 226; 61 -> 56; 62 -> 19; 63 -> 118
        64 -> 89; 65 -> 114; 66 -> 49; 67 -> 157; 68 -> 135; 69 -> 92; 70 -> 182; 71 -> 72
        72 -> 69; 73 -> 14; 74 -> 76; 75 -> 224; 76 -> 167; 77 -> 191; 78 -> 50; 79 -> 155
        80 -> 38; 81 -> 102; 82 -> 208; 83 -> 97; 84 -> 237; 85 -> 249; 86 -> 32; 87 -> 86
        88 -> 240; 89 -> 145; 90 -> 94; 91 -> 152; 92 -> 65; 93 -> 68; 94 -> 219; 95 -> 21
        96 -> 93; 97 -> 185; 98 -> 85; 99 -> 48; 100 -> 246; 101 -> 174; 102 -> 251; 103 -> 81
        104 -> 179; 105 -> 5; 106 -> 214; 107 -> 186; 108 -> 133; 109 -> 35; 110 -> 98; 111 -> 25
        112 -> 71; 113 -> 122; 114 -> 218; 115 -> 62; 116 -> 16; 117 -> 52; 118 -> 165; 119 -> 91
        120 -> 117; 121 -> 170; 122 -> 96; 123 -> 129; 124 -> 70; 125 -> 101; 126 -> 225; 127 -> 144
        128 -> 108; 129 -> 11; 130 -> 147; 131 -> 6; 132 -> 109; 133 -> 103; 134 -> 140; 135 -> 150
        136 -> 42; 137 -> 207; 138 -> 183; 139 -> 244; 140 -> 8; 141 -> 235; 142 -> 254; 143 -> 216
        144 -> 61; 145 -> 223; 146 -> 123; 147 -> 23; 148 -> 110; 149 -> 7; 150 -> 139; 151 -> 55
        152 -> 202; 153 -> 149; 154 -> 1; 155 -> 243; 156 -> 239; 157 -> 206; 158 -> 181; 159 -> 173
        160 -> 17; 161 -> 232; 162 -> 234; 163 -> 10; 164 -> 177; 165 -> 74; 166 -> 41; 167 -> 193
        168 -> 124; 169 -> 28; 170 -> 126; 171 -> 175; 172 -> 169; 173 -> 168; 174 -> 187; 175 -> 166
        176 -> 106; 177 -> 159; 178 -> 210; 179 -> 57; 180 -> 27; 181 -> 201; 182 -> 164; 183 -> 196
        184 -> 100; 185 -> 138; 186 -> 211; 187 -> 215; 188 -> 59; 189 -> 3; 190 -> 222; 191 -> 105
        192 -> 82; 193 -> 9; 194 -> 120; 195 -> 112; 196 -> 24; 197 -> 236; 198 -> 90; 199 -> 252
        200 -> 188; 201 -> 125; 202 -> 121; 203 -> 176; 204 -> 87; 205 -> 67; 206 -> 31; 207 -> 107
        208 -> 198; 209 -> 163; 210 -> 45; 211 -> 47; 212 -> 75; 213 -> 242; 214 -> 255; 215 -> 199
        216 -> 137; 217 -> 30; 218 -> 151; 219 -> 230; 220 -> 161; 221 -> 134; 222 -> 227; 223 -> 77
        224 -> 13; 225 -> 12; 226 -> 131; 227 -> 200; 228 -> 204; 229 -> 20; 230 -> 2; 231 -> 80
        232 -> 162; 233 -> 88; 234 -> 84; 235 -> 142; 236 -> 213; 237 -> 0; 238 -> 95; 239 -> 148
        240 -> 111; 241 -> 233; 242 -> 247; 243 -> 73; 244 -> 54; 245 -> 231; 246 -> 130; 247 -> 195
        248 -> 172; 249 -> 190; 250 -> 143; 251 -> 113; 252 -> 221; 253 -> 58; 254 -> 36
        else -> 53
      }
      val mixedKey = key xor seed
      // The low byte and the next byte of key xor seed each have the offset subtracted, giving
      // separate keys for even and odd positions.
      var evenKey = (mixedKey and 0xff) - offset
      // A negative difference wraps into one byte. For example, low byte 10 with offset 33 gives
      // -23, and adding 256 gives 233.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The new key rotates the old key right by 3 within a byte and xors in the character
          // just decoded, so each step depends on the decoded text before it. For example, key 1
          // rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Caching here means later calls skip decoding, and the key and seed passed on those calls
      // are ignored.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
