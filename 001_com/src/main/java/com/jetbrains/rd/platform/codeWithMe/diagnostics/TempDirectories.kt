package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Path

/** Deletes this temporary file or folder with everything in it. */
fun Path.deleteTempDirectory() {
  toFile().deleteRecursively()
}
