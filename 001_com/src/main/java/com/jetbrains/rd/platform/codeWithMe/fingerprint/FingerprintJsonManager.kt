package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Reads the fingerprints kept in a JSON file: a list of objects with a "fingerprint" field. */
class FingerprintJsonManager {
  @Serializable
  data class Fingerprint(val fingerprint: String)

  /** The project fingerprints' file, in the config folder. */
  val projectFingerprintFilePath: Path get() = PathManager.getConfigDir().resolve("fingerprints.json")

  /** The fingerprints in [path]; with [missingAsEmpty], none when the file is not there. */
  fun getFingerprints(path: Path, missingAsEmpty: Boolean): List<Fingerprint> {
    if (missingAsEmpty && !Files.exists(path)) return emptyList()
    return Json.decodeFromString(Files.readString(path))
  }
}
