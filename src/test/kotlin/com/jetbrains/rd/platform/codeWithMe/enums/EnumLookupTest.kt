/*
 * Checks that EnumLookup.findByOrdinal returns each CodeEnum constant for its ordinal and throws
 * IllegalStateException for codes outside the range, with the code itself as the message.
 */
package com.jetbrains.rd.platform.codeWithMe.enums

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EnumLookupTest {
  @Test
  fun `a code finds the constant of that ordinal`() {
    CodeEnum.values().forEach { assertEquals(it, EnumLookup.findByOrdinal(it.ordinal)) }
  }

  @Test
  fun `a code no constant has fails naming the code`() {
    // The count of constants is one past the last ordinal, so it is the smallest code that must
    // fail.
    assertEquals("${CodeEnum.values().size}",
                 assertThrows<IllegalStateException> { EnumLookup.findByOrdinal(CodeEnum.values().size) }.message)
    assertThrows<IllegalStateException> { EnumLookup.findByOrdinal(-1) }
  }
}
