/*
 * Checks the command-line options shared by the unattended remote mode. The tests parse with
 * commons-cli against the built option set and strip those options from an argument list.
 */
package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.rdserver.startup.FixedServerPort
import kotlinx.coroutines.runBlocking
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.MissingArgumentException
import org.apache.commons.cli.UnrecognizedOptionException
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class UnattendedStarterCommandLineTest {
  /**
   * Passing false for stopAtNonOption makes an unknown option such as -x throw an exception
   * instead of being kept as an argument.
   */
  private fun parse(vararg args: String) = DefaultParser().parse(UnattendedStarterUtil.buildCommonRemoteModeCliOptions(), args, false)

  @Test
  fun `the starter's options take a host and a port, and stripping them leaves the IDE's own arguments`() {
    // -l takes a host and -p takes a port; the trailing path stays a plain argument.
    val line = parse("-l", "127.0.0.1", "-p", "5995", "/work/project")
    assertEquals("127.0.0.1", line.getOptionValue('l'))
    assertEquals("5995", line.getOptionValue('p'))
    assertEquals(listOf("/work/project"), line.argList)

    // Stripping removes -p together with its value but keeps the path and the unknown -x in their
    // original order.
    assertArrayEquals(arrayOf("/work/project", "-x"),
                      UnattendedStarterUtil.stripRemoteDevArguments(listOf("-p", "5995", "/work/project", "-x")))
  }

  @Test
  fun `an unknown option or a port without value is refused, and start stops at the hidden member lookup`() {
    assertThrows(UnrecognizedOptionException::class.java) { parse("-x", "1") }
    assertThrows(MissingArgumentException::class.java) { parse("-p") }
    assertThrows(UnsupportedOperationException::class.java) {
      runBlocking { UnattendedStarterUtil.start(FixedServerPort(5990), listOf("-p", "5995")) }
    }
  }
}
