package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

internal val LOG = Logger.getInstance(FileTransmission::class.java)

/**
 * Moves whole files between the two sides of a session, each file named by a request both sides know.
 */
interface FileTransmission {
  /** Offers [file] for [request]; completes once the last piece has gone. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit>

  /** Asks for the file of [request]; completes with a local copy once it has arrived. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File>

  /** Asks the other side for its file at [remoteFileSystemIndependentPath]; null when it has none. */
  suspend fun fetchFile(remoteFileSystemIndependentPath: String): File?
}
