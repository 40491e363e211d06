/*
 * Maps a dialog name from an external command line to a plugin manager, an action or the full
 * settings dialog, and returns a CliResult: OK when a branch matches, or code 1 with the error
 * text otherwise. Every name it compares against, every action id and every bundle key comes from
 * ProcessExternalCommandLineStrings.decryptString. That object builds its table of stored strings
 * once, in its initializer, by splitting packed data into length-prefixed chunks. Each entry is
 * decoded on first request and then cached.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.getApplication

// Opens the dialog named by the external command line, or reports an unknown name
suspend fun ShowDialogStarter.showRequestedDialog(requestedDialog: String?): CliResult {
  val result: CliResult
  // Branches are matched by equality in order. A null name equals no branch value, because
  // decryptString returns a non-null String, so null always reaches the else branch.
  when (requestedDialog) {
    ProcessExternalCommandLineStrings.decryptString(-251328742, 251302197, 61198737699823) -> {
      val projectManager: ProjectManager = getApplication().serviceAsync<ProjectManager>()
      val defaultProject = projectManager.defaultProject
      val configurable = PluginManagerConfigurable()

      // The finally block releases the configurable's UI resources even when editConfigurable
      // throws.
      try {
        ShowSettingsUtil.getInstance().editConfigurable(defaultProject, configurable)
      } finally {
        configurable.disposeUIResources()
      }

      result = CliResult.OK
    }
    ProcessExternalCommandLineStrings.decryptString(-251328743, -251311089, 61198737699823) -> {
      invokeAction(ProcessExternalCommandLineStrings.decryptString(-251328750, -251317568, 61198737699823))
      result = CliResult.OK
    }
    ProcessExternalCommandLineStrings.decryptString(-251328744, 251315582, 61198737699823) -> {
      invokeAction(ProcessExternalCommandLineStrings.decryptString(-251328751, 251306166, 61198737699823))
      result = CliResult.OK
    }
    ProcessExternalCommandLineStrings.decryptString(-251328737, -251325882, 61198737699823) -> {
      invokeAction(ProcessExternalCommandLineStrings.decryptString(-251328752, 251320515, 61198737699823))
      result = CliResult.OK
    }
    ProcessExternalCommandLineStrings.decryptString(-251328741, -251310991, 61198737699823) -> {
      val projectManager: ProjectManager = getApplication().serviceAsync<ProjectManager>()
      val defaultProject = projectManager.defaultProject
      val configurableGroups = ShowSettingsUtilImpl.Companion.getConfigurableGroups(defaultProject, true)
      // The spread operator passes the returned groups as the vararg of showSettingsDialog.
      ShowSettingsUtil.getInstance().showSettingsDialog(defaultProject, *configurableGroups)
      result = CliResult.OK
    }
    else -> {
      // The elvis supplies a decoded fallback argument, so a null name still yields a complete
      // message.
      val message: String = CodeWithMeUnattendedHostBundle.message(
        ProcessExternalCommandLineStrings.decryptString(-251328745, 251300523, 61198737699823),
        requestedDialog ?: ProcessExternalCommandLineStrings.decryptString(-251328746, 251316646, 61198737699823)
      )
      Messages.showErrorDialog(
        message,
        CommonBundle.message(
          ProcessExternalCommandLineStrings.decryptString(-251328747, 251326829, 61198737699823),
        )
      )
      // Exit code 1 carries the same text the error dialog showed.
      result = CliResult(1, message)
    }
  }

  return result
}

internal object ProcessExternalCommandLineStrings {
  // Per-position keys used when unpacking the stored strings
  private val chunkKeys = intArrayOf(28, 17, 33, 1, 88, 35, 122)

  // Substitution table indexed by the low byte of the first stored char
  private val substitution = intArrayOf(
    59, 84, 109, 121, 9, 227, 174, 100, 0, 97,
    78, 11, 39, 23, 116, 218, 138, 6, 61, 68,
    203, 160, 141, 124, 235, 175, 229, 85, 42, 225,
    215, 178, 28, 181, 220, 245, 210, 208, 53, 200,
    52, 137, 12, 91, 105, 30, 221, 201, 74, 244,
    110, 46, 51, 4, 154, 99, 240, 33, 228, 192,
    71, 34, 249, 212, 167, 202, 222, 113, 1, 19,
    213, 15, 130, 67, 163, 205, 94, 20, 10, 226,
    104, 35, 92, 32, 125, 64, 171, 143, 77, 197,
    176, 79, 241, 21, 184, 114, 194, 16, 158, 238,
    40, 50, 63, 90, 145, 188, 29, 168, 88, 242,
    133, 87, 24, 237, 155, 186, 199, 179, 146, 57,
    49, 41, 216, 195, 89, 142, 217, 183, 248, 134,
    128, 123, 22, 187, 96, 25, 118, 14, 157, 162,
    126, 7, 18, 8, 120, 2, 182, 169, 253, 102,
    103, 36, 58, 196, 132, 255, 223, 47, 198, 44,
    206, 127, 131, 247, 48, 254, 101, 55, 86, 80,
    98, 76, 207, 170, 231, 62, 159, 37, 13, 180,
    69, 144, 75, 193, 252, 5, 177, 60, 185, 250,
    189, 81, 95, 45, 149, 115, 66, 17, 112, 161,
    243, 43, 70, 140, 73, 136, 150, 224, 54, 108,
    172, 148, 65, 135, 204, 233, 93, 106, 83, 152,
    3, 147, 246, 234, 119, 139, 82, 236, 56, 230,
    173, 122, 232, 31, 38, 27, 214, 26, 209, 191,
    107, 166, 151, 153, 219, 111, 164, 239, 129, 72,
    156, 165, 251, 211, 190, 117
  )

  private val encryptedStrings: Array<String?>
  /**
   * This cache has the same size as the table of stored strings, and each slot stays null until
   * that entry is first decoded.
   */
  private var decodedStrings = arrayOfNulls<String>(17)

  init {
    val strings = arrayOfNulls<String>(17)
    // The second call starts at the index the first one returned, so both packed sources fill one
    // table in sequence.
    val count = unpack("", 8, 90, strings, 0)
    unpack("", 2, 70, strings, count)
    encryptedStrings = strings
  }

  // Splits a packed string into length-prefixed chunks; the first chunk length is given
  private fun unpack(packed: String, firstLength: Int, mask: Int, into: Array<String?>, start: Int): Int {
    var count = start
    var pos = 0
    var length = firstLength
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packed.isEmpty()) return count
      into[count++] = decodeChunk(packed.substring(pos, pos + length), mask)
      pos += length
      if (pos >= packed.length) {
        return count
      }
      length = packed[pos].code
      pos++
    }
  }

  private fun decodeChunk(chunk: String, mask: Int): String {
    val chars = chunk.toCharArray()
    for (i in chars.indices) {
      // The keys repeat every 7 positions; for example, position 8 with mask 90 uses chunkKeys[1]
      // = 17, so the char is xored with 90 xor 17 = 75.
      chars[i] = (chars[i].code xor (mask xor chunkKeys[i % 7])).toChar()
    }
    return String(chars).intern()
  }

  @JvmStatic
  fun decryptString(index: Int, seed: Int, key: Long): String {
    val intKey = key.toInt()
    // The index is combined with the low 32 bits of key and a fixed constant, then cut to 16 bits,
    // so callers pass scrambled numbers rather than plain positions.
    val codedIndex = (index xor intKey xor 0x74f4) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (encryptedStrings.getOrNull(codedIndex) == null) return ""
    // A cache hit returns the same interned instance without decoding again.
    val result = decodedStrings[codedIndex]
    if (result != null) {
      return result
    }
    val s = encryptedStrings[codedIndex]!!.toCharArray()
    // The low byte of the first stored char selects a shift, which is subtracted from both bytes
    // of seed xor key.
    val shift = substitution[s[0].code and 0xff]
    val mixed = seed xor intKey
    var evenMask = (mixed and 0xff) - shift
    // Negative results wrap into 0..255; for example, a byte of 10 with a shift of 30 gives -20 +
    // 256 = 236.
    if (evenMask < 0) {
      evenMask += 256
    }
    var oddMask = ((mixed and 0xffff) ushr 8) - shift
    if (oddMask < 0) {
      oddMask += 256
    }
    // Even and odd positions each keep their own running mask. After each char, that mask is
    // rotated right by 3 within 8 bits and xored with the decoded char, so every output depends on
    // all earlier chars of the same parity.
    for (sIndex in s.indices) {
      val char = s[sIndex]
      if (sIndex % 2 == 0) {
        s[sIndex] = (char.code xor evenMask).toChar()
        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor s[sIndex].code) and 0xff
      } else {
        s[sIndex] = (char.code xor oddMask).toChar()
        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor s[sIndex].code) and 0xff
      }
    }
    // Interning and caching make every later request for this index return this same String.
    val decodedString = String(s).intern()
    decodedStrings[codedIndex] = decodedString
    return decodedString
  }
}
