package com.jetbrains.rd.platform.codeWithMe.demo

import java.io.File
import java.nio.file.Files
import kotlin.random.Random

/** Test files for the file transfer demo. */
object FileTransferSimulation {
  /** A temporary file of [fileSize] random bytes. */
  fun generateTestFile(fileSize: Long): File {
    val file = Files.createTempFile("transfer-simulation", ".bin").toFile()
    file.outputStream().buffered().use { out ->
      val chunk = ByteArray(64 * 1024)
      var left = fileSize
      while (left > 0) {
        Random.nextBytes(chunk)
        val n = minOf(left, chunk.size.toLong()).toInt()
        out.write(chunk, 0, n)
        left -= n
      }
    }
    return file
  }
}
