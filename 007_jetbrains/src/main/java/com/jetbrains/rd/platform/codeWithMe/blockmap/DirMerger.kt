/*
 * Builds an output directory that matches a remote blockmap, reusing chunks from local directories
 * and downloading the rest. merge starts three downloads on a NET_PARALLELISM pool and checks a
 * size record through getSizes. It then decompresses and decodes the remote DirBlockMap and the
 * chunk list, creates every target file, downloads the chunks that are missing and copies the
 * local ones, joining each phase before the next one starts. The companion object supplies
 * decryptString, which turns id and key numbers into the messages and names used along the way and
 * caches each result.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress

import java.nio.file.Paths
import java.util.Base64
import java.util.concurrent.ForkJoinPool

import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * The pool sized by NET_PARALLELISM serves both the three metadata downloads and the later
 * per-file chunk downloads; WRITE_PARALLELISM sizes the two local write pools.
 */
class DirMerger(
    private val localDirs: Map<String, DirBlockMap>,
    private val desiredVersion: DesiredVersion,
    private val outputPath: String,
    private val NET_PARALLELISM: Int = 3,
    private val WRITE_PARALLELISM: Int = 5
) {
    /**
     * Throws RuntimeException when a download size, the size-record hash or an output path check
     * fails, and every target file exists before any content is written into it.
     */
    fun merge() {
        // toInt keeps only the low 32 bits of the Long literal, and the result is the key passed
        // to every decryptString call in this method.
        val stringKey = 69383124312145L.toInt()
        val t1 = System.currentTimeMillis()
        val forkJoinPool = ForkJoinPool(NET_PARALLELISM)
        val releaseGetter = ReleaseGetter(desiredVersion)
        val downloadSizes = DownloadFile(decryptString(2072354691, 2072377879, stringKey), releaseGetter)
        forkJoinPool.submit(downloadSizes)
        val downloadBlockmap = DownloadFile(decryptString(2072354692, -2072347457, stringKey), releaseGetter)
        forkJoinPool.submit(downloadBlockmap)
        val downloadChunks = DownloadFile(decryptString(2072354693, 2072354767, stringKey), releaseGetter)
        forkJoinPool.submit(downloadChunks)
        // Local block maps are built on the calling thread while the three downloads run in the
        // pool, and getSizes then waits for the size record.
        val localDirMaps = createLocalBlockMaps(localDirs)
        val sizes = getSizes(downloadSizes)

        // The downloaded byte count must equal the expected compressed size before decompressing
        // into an array of the exact uncompressed size; with sizes ((100,40),(200,80)), 40 bytes
        // are required and they expand into 100.
        val bytesBlockmap = downloadBlockmap.get().let { byteDownloaded ->
            if (byteDownloaded.size == sizes.first.second) {
                val ba = ByteArray(sizes.first.first)
                decompress(byteDownloaded, ba)
                ba
            } else throw RuntimeException(decryptString(2072354694, 2072354320, stringKey))
        }

        // The decompressed bytes are decoded as a protobuf DirBlockMap, whose fileInfos drive
        // every later phase.
        val remoteDirMap: DirBlockMap = ProtoBuf.decodeFromByteArray(bytesBlockmap)

        val fileMappedChunks: MutableMap<FileInfo, MutableList<Chunk>> = mutableMapOf()
        // Every name is checked in a pass of its own before anything is created, so one bad entry
        // writes nothing; "../x" normalizes outside outputRoot and "." resolves to the root
        // itself, and both are rejected.
        val outputRoot = Paths.get(outputPath).toAbsolutePath().normalize()
        for (file in remoteDirMap.fileInfos) {
            val target = Paths.get(outputPath, file.name).toAbsolutePath().normalize()
            if (!target.startsWith(outputRoot) || target == outputRoot) {
                throw RuntimeException("Invalid file name in blockmap: " + file.name)
            }
        }
        for (file in remoteDirMap.fileInfos) {
            // Missing files are created empty along with their parent directories, and existing
            // files are left in place for the later write phases.
            Paths.get(outputPath, file.name).toFile().apply {
                if (!exists()) {
                    parentFile?.mkdirs()
                    createNewFile()
                }
            }
            //Fill remote map by local map
            fileMappedChunks[file] = findRemoteChunks(remoteDirMap, file, localDirMaps)
        }

        // The chunk list passes the same length check against sizes.second, and associateBy keeps
        // the last chunk when two share a hash.
        val resBlocks = downloadChunks.get().let { byteDownloaded ->
            if (byteDownloaded.size == sizes.second.second) {
                val ba = ByteArray(sizes.second.first)
                decompress(byteDownloaded, ba)
                ba
            } else throw RuntimeException(decryptString(2072354695, -2072351800, stringKey))
        }.let { ProtoBuf.decodeFromByteArray<List<Chunk>>(it) }
            // Map "hash" -> "chunk"
            .associateBy { hash -> hash.hash }

        // Elapsed time is printed in seconds as a Float, so 2500 ms prints as 2.5.
        println(decryptString(2072354696, 2072346704, stringKey) + (System.currentTimeMillis() - t1) / 1_000.toFloat() + "")
        // The file creation pass below uses a pool of WRITE_PARALLELISM * 2 threads (10 by
        // default) and joins every task before timing continues.
        var t11 = System.currentTimeMillis()
        //Create files if needed
        ForkJoinPool(WRITE_PARALLELISM * 2).let { pool ->
            remoteDirMap.fileInfos.map { pool.submit(CreateFileTask(it, outputPath)) }.map { it.join() }
        }
        println(decryptString(2072354697, -2072378541, stringKey) + (System.currentTimeMillis() - t11) / 1_000.toFloat() + "")
        // Only files whose chunk list is non-empty get a NetFileTask, run on the same
        // NET_PARALLELISM pool as the three initial downloads.
        t11 = System.currentTimeMillis()

        //Download files
        fileMappedChunks.filterValues { it.isNotEmpty() }.map { (file, chunks) ->
            forkJoinPool.submit(NetFileTask(file, chunks, resBlocks, releaseGetter, outputPath))
        }.forEach { it.join() }

        println(decryptString(2072354698, 2072377568, stringKey) + (System.currentTimeMillis() - t11) / 1_000.toFloat() + "")
        t11 = System.currentTimeMillis()

        //Copy local files to out dir
        ForkJoinPool(WRITE_PARALLELISM).let { pool ->
            remoteDirMap.fileInfos.map {
                // Copying from local files starts only after every download task has been joined,
                // and each file receives both the raw localDirs and the computed localDirMaps.
                pool.submit(
                    CopyChunksFromFileTask(localDirs, remoteDirMap, localDirMaps, it, outputPath)
                )
            }.map {
                it.join()
            }
        }
        println(decryptString(2072354699, -2072354560, stringKey) + (System.currentTimeMillis() - t11) / 1_000.toFloat() + "")
    }

    /**
     * Returns ((first, second), (third, fourth)) from the size record: in each pair the first
     * number is the decompressed size and the second is the expected downloaded size.
     */
    private fun getSizes(bytesFileTask: DownloadFile): Pair<Pair<Int, Int>, Pair<Int, Int>> {
        val stringKey = 72287887357186L.toInt()
        val size = bytesFileTask.get()
        // The record must split on ';' into exactly five fields, otherwise a RuntimeException is
        // thrown.
        val sizesData = size.toString(Charsets.UTF_8).split(";")
        if (sizesData.size != 5) throw RuntimeException(decryptString(707201757, -707210562, stringKey))
        // The four numeric fields are joined with no separator, and this string is what the digest
        // is computed over.
        val verString = "${sizesData[0]}${sizesData[1]}${sizesData[2]}${sizesData[3]}"
        val hash = Base64.getEncoder().encodeToString(
            java.security.MessageDigest.getInstance(decryptString(707201756, 707211338, stringKey))
                .digest(verString.toByteArray(Charsets.UTF_8))
        )
        // The fifth field must equal the Base64 text of that digest; a non-numeric field that
        // passes this check still makes toInt throw NumberFormatException below.
        if (hash != sizesData[4]) throw RuntimeException(decryptString(707201730, -707204652, stringKey))
        return Pair(Pair(sizesData[0].toInt(), sizesData[1].toInt()), Pair(sizesData[2].toInt(), sizesData[3].toInt()))
    }

    /**
     * Holds the string table and its cache, and decryptString is the only reader of either.
     */
    companion object {
        // Substitution table for the first character of an encrypted string
        private val KEY_OFFSETS = intArrayOf(
            140, 48, 92, 160, 246, 208, 24, 79, 238, 157, 6, 166, 7, 66, 107, 45,
            84, 64, 49, 195, 225, 22, 185, 217, 139, 236, 87, 73, 20, 91, 111, 46,
            222, 147, 235, 224, 198, 10, 244, 26, 58, 192, 248, 106, 151, 59, 52, 15,
            4, 135, 32, 25, 180, 170, 181, 144, 28, 23, 129, 138, 141, 197, 94, 132,
            223, 242, 200, 137, 232, 16, 37, 240, 205, 86, 212, 154, 17, 110, 169, 251,
            172, 112, 206, 161, 162, 183, 82, 9, 120, 40, 33, 146, 36, 210, 191, 150,
            99, 253, 241, 43, 130, 1, 168, 145, 54, 118, 187, 143, 41, 254, 29, 35,
            42, 247, 171, 19, 67, 249, 105, 101, 116, 69, 136, 5, 220, 207, 202, 100,
            2, 228, 189, 230, 31, 216, 119, 89, 124, 21, 104, 97, 56, 153, 47, 34,
            65, 88, 113, 203, 134, 219, 127, 158, 68, 176, 62, 211, 122, 78, 76, 13,
            201, 60, 103, 115, 123, 3, 71, 18, 8, 196, 237, 53, 77, 96, 75, 85,
            155, 30, 194, 98, 252, 167, 152, 245, 95, 218, 231, 125, 159, 173, 11, 142,
            55, 80, 186, 114, 109, 102, 193, 214, 188, 174, 117, 0, 51, 50, 182, 72,
            156, 199, 81, 243, 27, 165, 226, 131, 250, 209, 83, 57, 44, 128, 221, 213,
            133, 121, 175, 108, 70, 227, 163, 239, 177, 215, 190, 148, 39, 93, 164, 38,
            61, 204, 234, 149, 63, 90, 233, 178, 12, 184, 74, 126, 14, 179, 255, 229
        )

        /**
         * Both arrays have 18 slots, and decryptString reads the cache only at an index whose
         * encrypted entry is non-null.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Splits the length-prefixed string data into segments and unmasks each of them
        init {
            // The first segment has a fixed length, and each later one is preceded by a char whose
            // code gives its length; position starts at -1, so with length 9 the first read covers
            // chars 0 to 8, char 9 holds the next length and the next segment starts at char 10.
            val strings = arrayOfNulls<String>(18)
            var count = 0
            var data = ""
            var dataLength = data.length
            var segmentLength = 9
            var position = -1
            var mask = 71
            var lastPass = false
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (dataLength == 0) break
                position++
                strings[count++] = unmask(data.substring(position, position + segmentLength), mask)
                position += segmentLength
                if (position < dataLength) {
                    segmentLength = data[position].code
                    continue
                }
                if (lastPass) break
                data = ""
                dataLength = data.length
                segmentLength = 13
                position = -1
                mask = 13
                lastPass = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(18)
        }

        /**
         * Each char is XORed with mask xor a salt that cycles with period 7 over the char index,
         * so running it a second time with the same mask restores the input.
         */
        private fun unmask(segment: String, mask: Int): String {
            val chars = segment.toCharArray()
            for (i in chars.indices) {
                val salt = when (i % 7) {
                    0 -> 95
                    1 -> 78
                    2 -> 76
                    3 -> 59
                    4 -> 69
                    5 -> 53
                    else -> 10
                }
                chars[i] = (chars[i].code xor (mask xor salt)).toChar()
            }
            return String(chars).intern()
        }

        // Decrypts and caches the string table entry selected by id and key
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of the mixed value select the entry, and getOrNull turns an
            // index beyond the table into the empty result.
            val index = (id xor key xor -0x2f) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(index) == null) return ""
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first char picks one of the 256 KEY_OFFSETS entries, which
                // is subtracted modulo 256 from each starting key; a low byte of 10 with offset
                // 140 gives 10 - 140 + 256 = 126.
                val offset = KEY_OFFSETS[chars[0].code and 0xff]
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys, and after each char its key is rotated
                // right by 3 within 8 bits and XORed with the decoded char, so key 1 becomes 32
                // before that XOR.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The decoded string is cached so each index is decoded only once, and later calls
                // return the stored value regardless of the seed passed.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
