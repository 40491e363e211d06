/*
 * Checks that collectLogsBackend builds one archive from the logs of remote clients. The test sets
 * up a host session and two remote client sessions on one project. Each session registers its own
 * BackendDiagnosticsHost, and a ClientLogs as its FileTransmission. One client's getLogCall
 * answers with log file data and the other answers with null. The test then reads every entry of
 * the returned archive and checks that the zip received from the client was deleted afterwards.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmission
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CompletableFuture
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class LogCollectionTest {
  /** A client's file transmission that delivers a zip of the client's log, in a folder of its own. */
  class ClientLogs : FileTransmission {
    /**
     * Kept so the test can check, after collection, that the received zip no longer exists.
     */
    var delivered: File? = null

    override fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> {
      // Each call gets a fresh temporary directory, so naming the file after request.name cannot
      // clash with an earlier request.
      val zip = Files.createTempDirectory("client-logs").resolve(request.name).toFile()
      // use closes the stream, which finishes the zip before it is returned; the zip holds a
      // single idea.log entry.
      ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("idea.log")); it.write("client log".toByteArray()) }
      delivered = zip
      return CompletableFuture.completedFuture(zip)
    }

    /**
     * Log collection only receives files, so reaching this fails the test.
     */
    override fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> = error("not sent")

    override suspend fun fetchFile(remoteFileSystemIndependentPath: String): File? = null
  }

  /**
   * remote decides both isOwner and isRemote; sessions is the list that getProjectSessions
   * returns.
   */
  private class AppSession(id: String, private val remote: Boolean, val sessions: MutableList<ClientProjectSession> = ArrayList()) :
    ComponentManager(), ClientAppSession {
    private val clientId = ClientId(id)
    override fun getName() = clientId.value
    override fun getClientId() = clientId
    override fun isOwner() = !remote
    override fun isRemote() = remote
    override fun getProjectSessions() = sessions

    /**
     * Services are registered per session, so getInstance(client) and getService on a client
     * resolve to that client's own instances.
     */
    init {
      registerService(BackendDiagnosticsHost::class.java.name, BackendDiagnosticsHost::class.java.name)
      registerService(FileTransmission::class.java.name, ClientLogs::class.java.name)
    }
  }

  private class ProjectSession(private val project: Project, private val app: AppSession) : ClientProjectSession {
    override fun getProject() = project
    override fun getClientId() = app.clientId
    override fun getAppSession() = app
  }

  @Test
  fun `the log zip holds the logs each remote client sent, under the client's name, and leaves out clients without logs`() {
    ApplicationManager.getApplication().registerService(UnattendedHostManager::class.java.name, UnattendedHostManager::class.java.name)
    val project = Project("logs")
    val host = AppSession("Host", remote = false)
    host.sessions += ProjectSession(project, host)
    // The host is made the current session; only the two clients are registered with
    // ClientSessionsManager below.
    ClientSessionsUtil.setCurrentSession(host)
    val client = AppSession("client 1", remote = true)
    val silent = AppSession("client 2", remote = true)
    listOf(client, silent).forEach { ClientSessionsManager.register(ProjectSession(project, it)) }
    // The first client reports a log file, while the second reports none and should leave no trace
    // in the archive.
    BackendDiagnosticsHost.getInstance(client).getLogCall.set { _, _ -> RdTask.fromResult(LogFileData("logs.zip", "1")) }
    BackendDiagnosticsHost.getInstance(silent).getLogCall.set { _, _ -> RdTask.fromResult(null) }

    val archive = runBlocking { collectLogsBackend(null, true) }

    val entries = ZipFile(archive).use { zip -> zip.entries().toList().associate { it.name to zip.getInputStream(it).readAllBytes().decodeToString() } }
    // "client 1" becomes the folder client_1, and "client 2" contributes no entry at all.
    assertEquals(mapOf("client_1/idea.log" to "client log"), entries)
    // The zip the client delivered is gone once its contents have been copied into the archive.
    assertFalse(client.getService(FileTransmission::class.java).let { it as ClientLogs }.delivered!!.exists())
  }
}
