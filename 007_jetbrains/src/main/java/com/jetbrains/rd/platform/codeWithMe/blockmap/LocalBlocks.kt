package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.RandomAccessFile
import java.nio.file.Paths

/**
 * A block that a local directory already holds.
 */
data class LocalChunk(val dir: String, val file: FileInfo, val chunk: Chunk)

/**
 * Every block of the local directories by its hash.
 */
fun createLocalBlockMaps(localDirs: Map<String, DirBlockMap>): Map<String, LocalChunk> {
  val result = HashMap<String, LocalChunk>()
  for ((dir, map) in localDirs) {
    for (file in map.fileInfos) {
      for (chunk in file.chunks) {
        result.putIfAbsent(chunk.hash, LocalChunk(dir, file, chunk))
      }
    }
  }
  return result
}

/**
 * The blocks of [file] that no local directory holds, so they have to be downloaded.
 */
fun findRemoteChunks(remoteDirMap: DirBlockMap, file: FileInfo, localDirMaps: Map<String, LocalChunk>): MutableList<Chunk> {
  require(file in remoteDirMap.fileInfos) { "Not in the remote block map: " + file.name }
  return file.chunks.filterTo(ArrayList()) { it.hash !in localDirMaps }
}

internal fun writeBlock(outputPath: String, file: FileInfo, offset: Long, bytes: ByteArray) {
  RandomAccessFile(Paths.get(outputPath, file.name).toFile(), "rw").use {
    it.seek(offset)
    it.write(bytes)
  }
}
