package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmission
import java.io.File
import kotlinx.coroutines.future.await

/** The file transmission of a client session (a session service; 007's FileTransmissionHandler in the host). */
fun transmissionHostService(session: ClientAppSession): FileTransmission =
  (session as ComponentManager).getService(FileTransmission::class.java) ?: error("no file transmission for ${session.name}")

/** Receives the log archive the client offered in [request]. */
suspend fun transmitLog(request: LogFileData, sessionName: String, session: ClientAppSession): File? {
  logger<BackendDiagnosticsHost>().info("Receiving the logs of $sessionName: ${request.name}")
  return transmissionHostService(session).receiveFileAsync(FileTransmissionRequest(request.name, request.uuid)).await()
}
