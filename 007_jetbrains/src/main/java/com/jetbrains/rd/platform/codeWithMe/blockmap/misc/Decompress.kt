/*
 * Inflates zlib data into a buffer of known size and stops once the buffer is full.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap.misc

import java.util.zip.Inflater

/**
 * Inflates [compressed] into [output], which must have the uncompressed size.
 */
fun decompress(compressed: ByteArray, output: ByteArray) {
  val inflater = Inflater()
  try {
    inflater.setInput(compressed)
    var written = 0
    while (written < output.size) {
      val count = inflater.inflate(output, written, output.size - written)
      // No progress while the stream is finished or out of input means the data is too short, for
      // example 60 inflated bytes for a 100-byte buffer.
      if (count == 0 && (inflater.finished() || inflater.needsInput())) {
        throw RuntimeException("Compressed data ended after $written of ${output.size} bytes")
      }
      written += count
    }
  }
  finally {
    // Frees the inflater's native memory even when inflating throws.
    inflater.end()
  }
}
