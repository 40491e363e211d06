package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * A private ssh-agent of this client holding only the key the user picked, so that the host sees that key alone.
 * The agent runs from [binaries] on a socket of its own and ends with the client.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPassSupport: AskPassSupport,
  private val binaries: () -> File,
) : Connector {
  /** The environment that ssh-add gets to ask for a key's passphrase. */
  class AskPassSupport(val environment: Map<String, String>)

  private val socket: File by lazy {
    val socket = Files.createTempDirectory("isolated-agent").resolve("agent.sock").toFile()
    val agent = ProcessBuilder(File(binaries(), "ssh-agent").path, "-D", "-a", socket.path).redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { agent.destroy() })
    val deadline = System.currentTimeMillis() + 10_000
    while (!socket.exists()) {
      if (!agent.isAlive || System.currentTimeMillis() > deadline) throw IOException("ssh-agent did not start")
      Thread.sleep(20)
    }
    socket
  }

  private val connector: SSHAgentConnector by lazy { SSHAgentConnector(JNAUSocketFactory(), socket.path) }

  override fun getName(): String = "isolated ssh-agent"

  override fun isAvailable(): Boolean = true

  override fun query(buffer: Buffer) = connector.query(buffer)

  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  private fun sshAdd(vararg args: String) {
    val process = ProcessBuilder(File(binaries(), "ssh-add").path, *args).redirectErrorStream(true)
      .apply { environment()["SSH_AUTH_SOCK"] = socket.path; environment().putAll(askPassSupport.environment) }
      .start()
    val output = process.inputStream.bufferedReader().readText()
    if (!process.waitFor(30, TimeUnit.SECONDS) || process.exitValue() != 0) throw IOException("ssh-add failed: $output")
  }

  companion object {
    /** A key with a passphrase is not asked for here: ssh-add refuses it. */
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport(mapOf("SSH_ASKPASS_REQUIRE" to "never"))

    fun createConnector(askPassSupport: AskPassSupport, binaries: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, binaries)
  }
}
