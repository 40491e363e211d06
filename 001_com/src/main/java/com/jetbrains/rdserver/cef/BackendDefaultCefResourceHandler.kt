package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * Resource handler that serves CEF requests through a plain [URLConnection].
 */
internal class BackendDefaultCefResourceHandler : CefResourceHandler {
    private lateinit var connection: URLConnection

    override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
        try {
            connection = URL(request.url).openConnection()
            connection.apply {
                HashMap<String, String>().also { request.getHeaderMap(it) }
                    .forEach { (key, value) -> setRequestProperty(key, value) }

                if (this is HttpURLConnection) {
                    instanceFollowRedirects = false
                    requestMethod = request.method

                    request.postData.asByteArray()?.let {
                        doOutput = true
                        outputStream.buffered().use { outputStream -> outputStream.write(it) }
                    }
                }
            }
        }
        catch (e: IOException) {
            LOG.debug(decryptString(829662846, -829658884, 26649442416071L.toInt()) + request.url, e)

            return false
        }

        callback.Continue()

        return true
    }

    override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
        for ((key, values) in connection.headerFields)
            if (key != null)
                response.setHeaderByName(key, values.joinToString(), true)

        val code = when (val connection = connection) {
            is HttpURLConnection -> try { connection.responseCode } catch (e: IOException) {
                LOG.debug(decryptString(639937511, 639950833, 86465641674833L.toInt()), e)

                -1
            }
            else -> 200
        }
        response.status = code

        response.mimeType = connection.contentType?.run {
            val index = indexOf(';')
            if (index == -1) this
            else substring(0, index)
        }

        responseLength.set(connection.contentLength)
    }

    override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
        val read = try {
            val connection = connection
            val stream = if (connection is HttpURLConnection && connection.responseCode >= 400) connection.errorStream else connection.getInputStream()
            stream?.read(dataOut, 0, bytesToRead) ?: -1
        }
        catch (e: IOException) {
            LOG.debug(decryptString(-991378005, -991371022, 16064169055768L.toInt()), e)

            -1
        }

        if (read > 0) {
            bytesRead.set(read)
            return true
        }

        return false
    }

    override fun cancel() {
        if (!::connection.isInitialized) return

        try { connection.getInputStream().close() }
        catch (ignored: IOException) {
        }
    }

    private companion object {
        private val LOG = Logger.getInstance(BackendDefaultCefResourceHandler::class.java)

        /** Packed string table, unpacked once when the class is loaded. */
        private val encryptedStrings = arrayOfNulls<String>(16)
        private val decryptedStrings = arrayOfNulls<String>(16)

        private val CHUNK_MASKS = intArrayOf(48, 74, 127, 19, 57, 11, 109)

        private val SUBSTITUTION = intArrayOf(
            92, 146, 163, 29, 206, 203, 82, 176, 167, 196,
            12, 39, 1, 234, 168, 11, 97, 169, 7, 220,
            158, 204, 2, 202, 237, 181, 21, 55, 103, 198,
            218, 84, 90, 212, 36, 186, 59, 195, 32, 211,
            173, 205, 94, 166, 40, 215, 160, 230, 51, 185,
            37, 100, 60, 155, 72, 183, 238, 119, 241, 188,
            0, 255, 98, 123, 52, 138, 178, 14, 245, 15,
            33, 93, 248, 250, 172, 47, 170, 246, 62, 159,
            233, 19, 57, 113, 236, 157, 254, 95, 145, 216,
            20, 151, 43, 85, 5, 9, 81, 132, 78, 77,
            46, 228, 108, 68, 148, 27, 99, 161, 41, 179,
            61, 80, 73, 217, 4, 165, 96, 66, 240, 83,
            76, 201, 87, 249, 91, 8, 136, 18, 107, 64,
            200, 35, 150, 120, 162, 226, 152, 114, 23, 243,
            75, 125, 38, 210, 121, 141, 102, 131, 74, 149,
            104, 56, 54, 112, 223, 219, 225, 187, 86, 227,
            71, 235, 197, 111, 89, 144, 26, 6, 118, 30,
            239, 42, 153, 109, 16, 69, 252, 10, 164, 67,
            224, 116, 193, 174, 244, 45, 124, 70, 101, 175,
            58, 17, 65, 28, 177, 209, 213, 142, 22, 130,
            139, 129, 25, 192, 191, 207, 133, 251, 147, 190,
            50, 79, 140, 253, 53, 199, 128, 49, 63, 154,
            171, 229, 31, 122, 180, 13, 24, 3, 126, 184,
            115, 208, 247, 88, 106, 156, 242, 134, 127, 189,
            135, 143, 34, 44, 194, 231, 105, 137, 48, 117,
            110, 214, 232, 182, 221, 222
        )

        init {
            val count = unpackStrings("", 7, 74, 0)
            unpackStrings("", 8, 116, count)
        }

        /** Splits [packed] into length-prefixed chunks, unmasks them and stores them from [start] on. */
        private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
            var count = start
            var offset = 0
            var length = firstLength
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (packed.isEmpty()) return count
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (i in chars.indices)
                    chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
                encryptedStrings[count++] = String(chars).intern()
                offset += length
                if (offset >= packed.length) return count
                length = packed[offset].code
                offset++
            }
        }

        /** Decodes and caches the table entry selected by [id] and [key]. */
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            val index = (id xor key xor 0xffffd3bc.toInt()) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(index) == null) return ""
            decryptedStrings[index]?.let { return it }

            val chars = encryptedStrings[index]!!.toCharArray()
            val shift = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = seed xor key
            var evenKey = ((mixed and 0xff) - shift).let { if (it < 0) it + 256 else it }
            var oddKey = (((mixed and 0xffff) ushr 8) - shift).let { if (it < 0) it + 256 else it }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                }
                else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            return String(chars).intern().also { decryptedStrings[index] = it }
        }
    }
}
