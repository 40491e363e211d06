/*
 * Tests SSH agent forwarding against the real OpenSSH tools. Each test starts ssh-agent on a
 * socket in a temporary folder and loads a freshly generated key into it. It then asks the end
 * point's protocol model for identities and signatures, as the host would. Settings choose the
 * forwarding type and switch forwarding on before the end point starts for a new client session.
 * Every agent process and the lifetime are ended after each test.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class SshAgentProxyEndPointTest {
  @TempDir
  lateinit var dir: Path

  private val lifetime = LifetimeDefinition()
  /**
   * Holds every ssh-agent started, so stop can destroy it.
   */
  private val processes = ArrayList<Process>()

  @AfterEach
  fun stop() {
    lifetime.terminate()
    processes.forEach { it.destroy() }
  }

  /**
   * Runs a command to completion. Given a socket, it sets SSH_AUTH_SOCK so that ssh-add talks to
   * that agent; stderr is merged so a failure message shows all output.
   */
  private fun run(vararg command: String, socket: Path? = null) {
    val process = ProcessBuilder(*command).redirectErrorStream(true)
      .apply { if (socket != null) environment()["SSH_AUTH_SOCK"] = socket.toString() }.start()
    // Fails when the command runs longer than 30 seconds or exits non-zero; && keeps exitValue
    // from being called on a process still running.
    assertTrue(process.waitFor(30, TimeUnit.SECONDS) && process.exitValue() == 0, process.inputStream.bufferedReader().readText())
  }

  private fun key(comment: String): Path = dir.resolve(comment).also {
    // -N "" gives the key no passphrase, so ssh-add loads it without a prompt; -C sets the comment
    // the tests compare.
    run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-C", comment, "-f", it.toString())
  }

  /** A real ssh-agent on a socket of its own, holding one fresh key with [comment]. */
  private fun startAgent(comment: String): Path {
    val socket = dir.resolve("agent.sock")
    // -D keeps ssh-agent in the foreground, so this Process is the agent itself and destroy in
    // stop ends it.
    processes += ProcessBuilder("ssh-agent", "-D", "-a", socket.toString()).start()
    // Waits at most 500 × 10 ms = 5 seconds for the agent to create its socket file.
    repeat(500) { if (!Files.exists(socket)) Thread.sleep(10) }
    run("ssh-add", key(comment).toString(), socket = socket)
    return socket
  }

  private fun endPoint(params: ConnectionParams): SshAgentProxyModel {
    application.registerService(SshAgentForwardingSettings::class.java.name, SshAgentForwardingSettings::class.java.name)
    // Forwarding is switched on and the test's forwarding type is stored before the end point is
    // started below.
    SshAgentForwardingSettings.getInstance().apply {
      forwardingEnabled = true
      currentSessionParams = params
    }
    val session = object : ClientAppSession {}
    SshAgentProxyEndPoint(GlobalScope).appSessionInitialized(lifetime, session)
    // The tests play the host through this model of the session's protocol.
    return session.protocol.sshAgentProxyModel
  }

  private val requester = SshRequesterProcessInfo(1L, "git fetch")

  @Test
  fun `host's identities and sign requests are answered by the local ssh-agent`() {
    // Points the SSH service at the test agent, the agent that LocalAgent forwarding is expected
    // to answer from.
    SshConnectionService.getInstance().agentSocket = startAgent("client-key").toString()
    val model = endPoint(ConnectionParams(ForwardingType.LocalAgent))

    val identities = model.requestIdentities.sync(RequestIdentitiesArg(requester))

    // Each identity's comment bytes are the comment given to ssh-keygen.
    assertEquals(listOf("client-key"), identities.map { String(it.comment) })
    // SSH signatures begin with their algorithm name, so an ed25519 signature contains
    // "ssh-ed25519".
    val signed = model.signRequest.sync(SignRequestArg(identities.single().keyBlob, "challenge".toByteArray(), 0u, requester, null))
    assertTrue(String((signed as SuccessSignRequestResult).signature).contains("ssh-ed25519"))
    assertTrue(model.enabled.value)
    // Switching forwarding off must show at once in model.enabled, and later identity requests
    // must get an empty list.
    SshAgentForwardingSettings.getInstance().forwardingEnabled = false
    assertEquals(false, model.enabled.value)
    assertEquals(emptyList<Any>(), model.requestIdentities.sync(RequestIdentitiesArg(requester)))
  }

  @Test
  fun `a specified key is forwarded alone, through an isolated agent`() {
    SshConnectionService.getInstance().agentSocket = startAgent("other-key").toString()
    // The agent holding other-key is still running, yet only chosen-key may be returned, so the
    // key file must be served apart from that agent.
    val model = endPoint(ConnectionParams(ForwardingType.SpecifiedKey, filePath = key("chosen-key").toString()))

    val identities = model.requestIdentities.sync(RequestIdentitiesArg(requester))

    assertEquals(listOf("chosen-key"), identities.map { String(it.comment) })
  }
}
