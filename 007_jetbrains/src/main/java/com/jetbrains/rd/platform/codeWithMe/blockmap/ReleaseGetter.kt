package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.net.URI

/**
 * The release to merge towards: the address its files are served under.
 */
data class DesiredVersion(val baseUrl: String)

/**
 * Downloads files of the desired release, whole or a byte range of them.
 */
class ReleaseGetter(private val desiredVersion: DesiredVersion) {
  private fun url(name: String) = URI(desiredVersion.baseUrl.trimEnd('/') + "/" + name).toURL()

  fun get(name: String): ByteArray = url(name).openStream().use { it.readAllBytes() }

  fun getRange(name: String, offset: Long, length: Int): ByteArray {
    val connection = url(name).openConnection()
    connection.setRequestProperty("Range", "bytes=$offset-${offset + length - 1}")
    val bytes = connection.getInputStream().use { it.readAllBytes() }
    check(bytes.size == length) { "Expected $length bytes of $name at $offset, got ${bytes.size}" }
    return bytes
  }
}
