package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.BufferedOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.attribute.FileTime
import kotlin.io.path.outputStream
import kotlinx.serialization.protobuf.ProtoBuf

class IndexManager(private val storagePath: String) {
  init {
    val path = Paths.get(storagePath)
    if (Files.notExists(path)) {
      Files.createDirectories(path)
    }
  }

  fun register(dir: String): DirBlockMap {
    val key = 21403294802773L.toInt()
    if (isBlockMapExists(dir)) {
      return get(dir)
    }
    if (Files.notExists(Paths.get(dir))) {
      throw RuntimeException(
        decrypt(-1472833590 - -(-14322).toChar().code, 1472833590 - (-13057).toChar().code, key) +
          dir +
          decrypt(-1472833590 - -(-14319).toChar().code, 1472833590 - (-20314).toChar().code, key)
      )
    }

    val map = createDirBlockMap(dir)
    val pathToIndex: Path = getPathToIndex(dir)

    if (!Files.exists(pathToIndex.parent)) {
      Files.createDirectories(pathToIndex.parent)
    }
    if (Files.notExists(pathToIndex)) {
      Files.createFile(pathToIndex)
    }
    BufferedOutputStream(pathToIndex.outputStream()).use { out ->
      out.write(ProtoBuf.encodeToByteArray(DirBlockMap.serializer(), map))
    }

    // Next to the index, a file remembers which directory it belongs to
    val pathToDirRecord = pathToIndex.parent.resolve(
      decrypt(-1472833590 - -(-14329).toChar().code, -1472833590 - -(-18041).toChar().code, key)
    )
    if (Files.notExists(pathToDirRecord)) {
      Files.createFile(pathToDirRecord)
    }
    pathToDirRecord.outputStream().use { out ->
      out.write(dir.toByteArray())
    }

    return map
  }

  fun register(dirs: List<String>): Map<String, DirBlockMap> {
    return dirs.associateWith { register(it) }
  }

  fun get(dir: String): DirBlockMap {
    if (!isBlockMapExists(dir)) {
      throw RuntimeException(
        decrypt(-1259582700 + -(-41).toChar().code, -1259582700 + -(-13195).toChar().code, 82082379659174L.toInt()) + dir
      )
    }

    val file = getPathToIndex(dir).toFile()
    return file.inputStream().use { input ->
      ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), input.readAllBytes())
    }
  }

  fun getAllIndexes(): Map<String, DirBlockMap> {
    val res: MutableMap<String, DirBlockMap> = linkedMapOf()
    for (name in File(storagePath).list()!!) {
      val dirRecord = File(
        File(storagePath, name),
        decrypt(-1472833590 - -(-14329).toChar().code, -1472833590 - -(-18041).toChar().code, 21403294802773L.toInt())
      )
      val sourceDir: String = dirRecord.inputStream().use { input ->
        String(input.readAllBytes())
      }

      // an index whose source directory changed or went away is left out
      if (!isBlockMapExists(sourceDir)) continue
      val index = get(sourceDir)
      res[sourceDir] = index
    }

    return res
  }

  private fun isBlockMapExists(dir: String): Boolean {
    val pathToIndex: Path = getPathToIndex(dir)
    if (!Files.exists(pathToIndex)) {
      return false
    }

    val indexChangeTime: FileTime = Files.getLastModifiedTime(pathToIndex)
    val isDirChanged = File(dir).walkTopDown().any {
      Files.getLastModifiedTime(it.toPath()) > indexChangeTime
    }
    if (isDirChanged) {
      Files.delete(pathToIndex)
      return false
    }
    return true
  }

  private fun getPathToIndex(dir: String): Path {
    val dirHash: String = getPathHash(dir)

    val path: Path = Paths.get(storagePath, dirHash)
    val file: Path = path.resolve(
      decrypt(-665573460 + -(-15711).toChar().code, -665573460 + -(-12825).toChar().code, 9320744671642L.toInt())
    )
    return file
  }

  private companion object {
    // Per-position masks used while unpacking the string table
    private val UNPACK_MASKS = intArrayOf(14, 31, 10, 15, 7, 110, 42)

    // Substitution table selected by the first char of an encoded string
    private val KEY_TABLE = intArrayOf(
      53, 74, 246, 247, 96, 159, 90, 107, 226, 117, 153, 39, 149, 46, 6, 14,
      61, 203, 237, 204, 76, 5, 87, 119, 182, 31, 139, 122, 114, 220, 92, 191,
      194, 142, 35, 208, 86, 253, 196, 8, 161, 7, 3, 63, 111, 104, 9, 244,
      24, 95, 178, 89, 214, 72, 45, 210, 200, 229, 64, 27, 48, 133, 217, 58,
      144, 125, 140, 167, 50, 162, 55, 41, 25, 131, 1, 150, 221, 193, 83, 251,
      37, 181, 243, 67, 190, 224, 49, 124, 71, 165, 33, 23, 32, 120, 73, 171,
      188, 176, 138, 245, 47, 29, 121, 16, 146, 101, 132, 100, 84, 223, 152, 250,
      10, 170, 59, 77, 151, 213, 169, 195, 135, 128, 172, 209, 189, 143, 118, 56,
      91, 222, 206, 112, 20, 211, 174, 68, 15, 28, 241, 202, 40, 141, 187, 236,
      166, 98, 228, 44, 207, 184, 168, 227, 137, 198, 232, 2, 230, 129, 109, 105,
      242, 123, 201, 43, 130, 160, 254, 177, 108, 42, 180, 88, 4, 197, 225, 215,
      234, 205, 216, 82, 127, 126, 233, 30, 136, 164, 199, 158, 11, 52, 57, 65,
      219, 154, 80, 238, 248, 69, 36, 173, 157, 134, 239, 156, 70, 255, 62, 26,
      179, 147, 231, 81, 218, 12, 155, 240, 183, 93, 17, 102, 85, 163, 186, 75,
      79, 22, 235, 113, 38, 116, 94, 249, 148, 185, 212, 252, 66, 60, 34, 54,
      13, 99, 106, 110, 78, 18, 103, 145, 21, 19, 175, 51, 115, 0, 97, 192
    )

    private val encodedStrings: Array<String?> = arrayOfNulls(27)
    private val decodedStrings: Array<String?> = arrayOfNulls(27)

    init {
      val count = unpackStrings("", 11, 106, 0)
      unpackStrings("", 15, 5, count)
    }

    // Splits length-prefixed chunks out of the data and unmasks each one into the table
    private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
      // the packed table is not in the project: unpacking stops on empty data
      if (data.isEmpty()) return start
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (key xor UNPACK_MASKS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        encodedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) {
          return count
        }
        length = data[pos].code
      }
    }

    // Decodes a table entry on first use and caches the result
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0xffffbc88.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(index) == null) return ""
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val base = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
