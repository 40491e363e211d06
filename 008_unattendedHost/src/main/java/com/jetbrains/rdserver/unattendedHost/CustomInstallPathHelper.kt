package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.diagnostic.logger
import java.nio.file.Files
import java.nio.file.Path

/** Checks where the IDE runs from before an unattended host starts. */
object CustomInstallPathHelper {
  private val logger = logger<CustomInstallPathHelper>()

  /** Logs a warning when the install folder (the system property idea.home.path) is set but missing. */
  fun checkPath() {
    val home = System.getProperty("idea.home.path") ?: return
    if (!Files.isDirectory(Path.of(home))) logger.warn("The IDE install folder $home does not exist")
  }
}
