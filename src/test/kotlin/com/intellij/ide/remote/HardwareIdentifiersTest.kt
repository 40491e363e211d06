package com.intellij.ide.remote

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.UUID

class HardwareIdentifiersTest {
  @Test
  fun `this machine gets one machine key, and an empty machine id is refused`() {
    val key = HardwareIdentifiers.getMachineKey(1L, "cHJvamVjdA==")
    // the key's prefix is a hidden string (empty here); the rest is a UUID of the machine's anonymized id
    UUID.fromString(key)
    assertEquals(key, HardwareIdentifiers.getMachineKey(1L, "cHJvamVjdA=="))
    assertThrows<IllegalArgumentException> { HardwareIdentifiers.getMachineKey(1L, "") }
  }
}
