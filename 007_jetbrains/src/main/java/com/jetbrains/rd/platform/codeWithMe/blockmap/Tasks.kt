package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.RandomAccessFile
import java.nio.file.Paths
import java.util.concurrent.RecursiveAction
import java.util.concurrent.RecursiveTask

/**
 * Downloads one whole file of the release.
 */
class DownloadFile(private val name: String, private val releaseGetter: ReleaseGetter) : RecursiveTask<ByteArray>() {
  override fun compute(): ByteArray = releaseGetter.get(name)
}

/**
 * Creates the output file at its final size.
 */
class CreateFileTask(private val file: FileInfo, private val outputPath: String) : RecursiveAction() {
  override fun compute() {
    val target = Paths.get(outputPath, file.name).toFile()
    target.parentFile?.mkdirs()
    RandomAccessFile(target, "rw").use { it.setLength(file.size) }
  }
}

/**
 * Downloads the blocks of a file that no local directory holds and writes them in place.
 * [resBlocks] tells where each block stands in the release's block data.
 */
class NetFileTask(
  private val file: FileInfo,
  private val chunks: List<Chunk>,
  private val resBlocks: Map<String, Chunk>,
  private val releaseGetter: ReleaseGetter,
  private val outputPath: String,
) : RecursiveAction() {
  override fun compute() {
    for (chunk in chunks) {
      val source = resBlocks[chunk.hash] ?: throw RuntimeException("Block not in the release: " + chunk.hash)
      val bytes = releaseGetter.getRange(BLOCK_DATA, source.offset, source.length)
      check(blockHash(bytes) == chunk.hash) { "Block of ${file.name} at ${chunk.offset} has a wrong hash" }
      writeBlock(outputPath, file, chunk.offset, bytes)
    }
  }

  companion object {
    const val BLOCK_DATA = "blocks"
  }
}

/**
 * Copies the blocks of a file that local directories hold into the output file.
 */
class CopyChunksFromFileTask(
  private val localDirs: Map<String, DirBlockMap>,
  private val remoteDirMap: DirBlockMap,
  private val localDirMaps: Map<String, LocalChunk>,
  private val file: FileInfo,
  private val outputPath: String,
) : RecursiveAction() {
  override fun compute() {
    require(file in remoteDirMap.fileInfos) { "Not in the remote block map: " + file.name }
    for (chunk in file.chunks) {
      val local = localDirMaps[chunk.hash] ?: continue
      check(local.dir in localDirs) { "Unknown local directory: " + local.dir }
      val bytes = ByteArray(local.chunk.length)
      RandomAccessFile(Paths.get(local.dir, local.file.name).toFile(), "r").use {
        it.seek(local.chunk.offset)
        it.readFully(bytes)
      }
      writeBlock(outputPath, file, chunk.offset, bytes)
    }
  }
}
