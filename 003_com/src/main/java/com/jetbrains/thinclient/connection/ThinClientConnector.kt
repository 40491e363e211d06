package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The client build to fetch from [url] into [target] before connecting. */
class DownloadRequest(val url: URI, val target: Path)

interface DownloadListener {
  fun onProgress(downloaded: Long, total: Long) {}
}

/** Downloads the client the request names, then sets up the host the settings name, bound to [lifetime]. */
class ThinClientConnector(
  private val lifetime: LifetimeDefinition,
  private val request: DownloadRequest,
  private val listener: DownloadListener,
  private val parentScope: CoroutineScope?,
) {
  /** Blocks its thread while downloading: a suspension would wrap the download error and hide its cause. */
  fun connectInitial(settings: ConnectionSettings): ConnectionHost {
    download()
    val scope = parentScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Default)
    lifetime.onTermination { scope.cancel() }
    val session = ThinClientSession(settings.targetName(), ClientId(UUID.randomUUID().toString()))
    return ConnectionHost(lifetime, scope, session, SessionInfo(settings.safeJoinLink(), "client"))
  }

  /** A missing file ends in a FileNotFoundException cause, a refused one in an error answer, a server fault in an IOException. */
  private fun download() {
    val connection = request.url.toURL().openConnection() as HttpURLConnection
    try {
      val status = connection.responseCode
      when {
        status == HttpURLConnection.HTTP_NOT_FOUND -> throw IOException("not found: ${request.url}", FileNotFoundException(request.url.toString()))
        status >= 500 -> throw IOException("server error $status: ${request.url}")
        status >= 400 -> throw ErrorHttpResponseException(status, "${request.url}: $status ${connection.responseMessage}")
      }
      val total = connection.contentLengthLong
      Files.createDirectories(request.target.toAbsolutePath().parent)
      connection.inputStream.use { input ->
        Files.newOutputStream(request.target).use { output ->
          val buffer = ByteArray(64 * 1024)
          var downloaded = 0L
          while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            output.write(buffer, 0, read)
            downloaded += read
            listener.onProgress(downloaded, total)
          }
          if (total >= 0 && downloaded != total) throw IOException("${request.url}: got $downloaded of $total bytes")
        }
      }
    }
    finally {
      connection.disconnect()
    }
  }

  companion object {
    val logger: Logger = Logger.getInstance(ThinClientConnector::class.java)
  }
}
