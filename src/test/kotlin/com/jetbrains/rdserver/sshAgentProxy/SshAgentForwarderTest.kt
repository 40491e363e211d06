package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.io.IOException
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class SshAgentForwarderTest {
  private val lifetime = LifetimeDefinition()
  private val keyPair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
  private val keyBlob = sshStrings("ssh-ed25519".toByteArray(), keyPair.public.encoded.takeLast(32).toByteArray())

  @TempDir
  lateinit var dir: Path

  @AfterEach
  fun stop() = lifetime.terminate()

  /** The client's agent, as the host sees it: one key made by the test. */
  private inner class KeyAgent : SshAgentConnection {
    val signed = ArrayList<ByteArray>()

    override fun requestIdentities(arg: RequestIdentitiesArg) = listOf(SshAgentIdentity(keyBlob, "test-key".toByteArray()))

    override fun sign(arg: SignRequestArg): SignRequestResult {
      if (!arg.keyBlob.contentEquals(keyBlob)) return FailureSignRequestResult()
      signed += arg.data
      val signature = Signature.getInstance("Ed25519").run { initSign(keyPair.private); update(arg.data); sign() }
      return SuccessSignRequestResult(sshStrings("ssh-ed25519".toByteArray(), signature))
    }
  }

  private object RefusingAgent : SshAgentConnection {
    override fun requestIdentities(arg: RequestIdentitiesArg): List<SshAgentIdentity> = error("no agent on the client")

    override fun sign(arg: SignRequestArg): SignRequestResult = FailureSignRequestResult()
  }

  @Test
  fun `ssh-add lists the client's key and signs with it through the forwarder`() {
    val agent = KeyAgent()
    val socket = startForwarder(agent)

    val list = sshAdd(socket, "-l")
    assertEquals(0, list.first, list.second)
    assertTrue(list.second.contains("test-key") && list.second.contains("(ED25519)"), list.second)

    val test = sshAdd(socket, "-T", publicKeyFile().toString())
    assertEquals(0, test.first, test.second)
    assertEquals(1, agent.signed.size)
  }

  @Test
  fun `a failing or refusing client agent reads as no identities and a failed signature`() {
    val socket = startForwarder(RefusingAgent)

    val list = sshAdd(socket, "-l")
    assertEquals(1, list.first, list.second)
    assertTrue(list.second.contains("no identities"), list.second)

    assertNotEquals(0, sshAdd(socket, "-T", publicKeyFile().toString()).first)
  }

  @Test
  fun `start fails instead of waiting forever when the agent socket cannot be bound`() {
    val forwarder = SshAgentForwarder(lifetime, RefusingAgent, dir.resolve("missing/agent.sock").toString())
    assertThrows(IOException::class.java) { runBlocking { withTimeout(10_000) { forwarder.start() } } }
  }

  private fun startForwarder(connection: SshAgentConnection): String {
    val forwarder = SshAgentForwarder(lifetime, connection, null)
    runBlocking { forwarder.start() }
    return forwarder.ipcKey
  }

  private fun publicKeyFile(): Path =
    Files.writeString(dir.resolve("key.pub"), "ssh-ed25519 " + Base64.getEncoder().encodeToString(keyBlob) + " test-key\n")

  private fun sshAdd(socket: String, vararg args: String): Pair<Int, String> {
    val process = ProcessBuilder("ssh-add", *args).redirectErrorStream(true)
      .apply { environment()["SSH_AUTH_SOCK"] = socket }.start()
    val output = process.inputStream.readAllBytes().decodeToString()
    return process.waitFor() to output
  }

  private fun sshStrings(vararg parts: ByteArray): ByteArray =
    ByteArrayOutputStream().also { bytes -> DataOutputStream(bytes).run { parts.forEach { writeInt(it.size); write(it) } } }.toByteArray()
}
