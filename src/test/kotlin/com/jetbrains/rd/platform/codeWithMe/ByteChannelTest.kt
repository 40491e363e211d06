package com.jetbrains.rd.platform.codeWithMe

import com.jetbrains.rd.platform.codeWithMe.blockmap.IndexManager
import com.jetbrains.rd.platform.codeWithMe.blockmap.getPathHash
import com.jetbrains.rd.platform.codeWithMe.blockmap.DirBlockMap
import com.jetbrains.rd.platform.codeWithMe.bytechannel.BufferedFlushChannel
import com.jetbrains.rd.platform.codeWithMe.bytechannel.SocketFrameChannel
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.DataFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.Frame
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ByteChannelTest {
  private fun socketPair(): Pair<SocketChannel, SocketChannel> {
    ServerSocketChannel.open().use { server ->
      server.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
      val client = SocketChannel.open(server.localAddress)
      return client to server.accept()
    }
  }

  @Test
  fun `frames arrive whole and in order, and the reader stops with its lifetime`() {
    val (a, b) = socketPair()
    val lifetime = LifetimeDefinition()
    val sender = SocketFrameChannel(lifetime, "sender", a)
    val receiver = SocketFrameChannel(lifetime, "receiver", b)
    val received = LinkedBlockingQueue<Frame>()
    receiver.adviseFrames(lifetime) { received.put(it) }
    receiver.start()

    val big = ByteArray(200_000) { it.toByte() }
    sender.send(DataFrame(1, 0, "one".toByteArray()))
    sender.send(DataFrame(2, 1, big))
    sender.send(DataFrame(3, 2, ByteArray(0)))

    val frames = (1..3).map { received.poll(10, TimeUnit.SECONDS) as DataFrame }
    assertEquals(listOf(1, 2, 3), frames.map { it.sequence })
    assertArrayEquals("one".toByteArray(), frames[0].bytes)
    assertArrayEquals(big, frames[1].bytes)

    val readers = { Thread.getAllStackTraces().keys.count { it.isAlive && it.name.endsWith("receiver") } }
    assertEquals(1, readers())
    a.close()
    lifetime.terminate()
    assertEquals(0, readers())
  }

  @Test
  fun `a channel read without its reader thread receives frames directly`() {
    val (a, b) = socketPair()
    val lifetime = LifetimeDefinition()
    SocketFrameChannel(lifetime, "sender", a).send(DataFrame(7, 0, "direct".toByteArray()))
    val frame = runBlocking { SocketFrameChannel(lifetime, "direct", b).receive() } as DataFrame
    assertEquals(7, frame.sequence)
    assertArrayEquals("direct".toByteArray(), frame.bytes)
    lifetime.terminate()
    a.close(); b.close()
  }

  @Test
  fun `a frame with a negative size ends the reader and closes the channel`() {
    val (a, b) = socketPair()
    val lifetime = LifetimeDefinition()
    val receiver = SocketFrameChannel(lifetime, "broken", b)
    receiver.start()
    a.write(ByteBuffer.allocate(4).putInt(-5).flip())
    val deadline = System.currentTimeMillis() + 10_000
    while (b.isOpen && System.currentTimeMillis() < deadline) Thread.sleep(20)
    assertFalse(b.isOpen)
    lifetime.terminate()
    a.close()
  }

  @Test
  fun `buffered flush channel delivers what was written, and refuses writes once its lifetime ends`() {
    val (a, b) = socketPair()
    val lifetime = LifetimeDefinition()
    val channel = BufferedFlushChannel(lifetime, "flush", a, 1.milliseconds)
    channel.write(ByteBuffer.wrap("hello ".toByteArray()))
    channel.write(ByteBuffer.wrap("world".toByteArray()))
    val buffer = ByteBuffer.allocate(11)
    while (buffer.hasRemaining()) b.read(buffer)
    assertEquals("hello world", String(buffer.array()))
    lifetime.terminate()
    assertThrows(java.nio.channels.ClosedChannelException::class.java) { channel.write(ByteBuffer.wrap(byteArrayOf(1))) }
    a.close(); b.close()
  }

  @Test
  fun `block map index is written, and registering stops at the empty hidden record name`(@TempDir temp: Path) {
    val dir = Files.createDirectories(temp.resolve("dir"))
    Files.write(dir.resolve("a.bin"), ByteArray(150_000) { (it % 7).toByte() })
    Files.writeString(dir.resolve("b.txt"), "text")
    val storage = temp.resolve("index")
    val manager = IndexManager(storage.toString())

    assertThrows(IOException::class.java) { manager.register(dir.toString()) }

    val index = storage.resolve(getPathHash(dir.toString()))
    val map = ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), Files.readAllBytes(index))
    assertEquals(listOf("a.bin", "b.txt"), map.fileInfos.map { it.name })
    assertEquals(listOf(65536, 65536, 18928), map.fileInfos[0].chunks.map { it.length })
    assertFalse(map.fileInfos[0].chunks[0].hash == map.fileInfos[0].chunks[2].hash)
  }
}
