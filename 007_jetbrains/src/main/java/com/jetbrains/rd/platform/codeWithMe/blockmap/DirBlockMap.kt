package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.File
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.Serializable

/**
 * The files of a directory, each cut into blocks of at most [BLOCK_SIZE] bytes known by their hash.
 */
@Serializable
data class DirBlockMap(val fileInfos: List<FileInfo>)

/**
 * A file by its path relative to the directory, and its blocks in order.
 */
@Serializable
data class FileInfo(val name: String, val size: Long, val chunks: List<Chunk>)

/**
 * A block: its hash, and where it stands (in a file, or in the downloaded block data).
 */
@Serializable
data class Chunk(val hash: String, val offset: Long, val length: Int)

const val BLOCK_SIZE = 64 * 1024

fun blockHash(bytes: ByteArray, length: Int = bytes.size): String {
  val digest = MessageDigest.getInstance("SHA-256")
  digest.update(bytes, 0, length)
  return Base64.getEncoder().encodeToString(digest.digest())
}

fun createDirBlockMap(dir: String): DirBlockMap {
  val root = File(dir)
  val files = root.walkTopDown().filter { it.isFile }.sortedBy { it.path }.map { file ->
    val chunks = ArrayList<Chunk>()
    val buffer = ByteArray(BLOCK_SIZE)
    file.inputStream().use { input ->
      var offset = 0L
      while (true) {
        val length = input.readNBytes(buffer, 0, BLOCK_SIZE)
        if (length <= 0) break
        chunks.add(Chunk(blockHash(buffer, length), offset, length))
        offset += length
      }
    }
    FileInfo(file.relativeTo(root).invariantSeparatorsPath, file.length(), chunks)
  }
  return DirBlockMap(files.toList())
}

/**
 * A name for the index of a directory: the hash of its normalized absolute path.
 */
fun getPathHash(dir: String): String {
  val path = Paths.get(dir).toAbsolutePath().normalize().toString()
  val digest = MessageDigest.getInstance("SHA-256").digest(path.toByteArray(Charsets.UTF_8))
  return digest.joinToString("") { "%02x".format(it) }
}
