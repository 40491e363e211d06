package com.intellij.ide.remote

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.Date

class LicenseTicketTest {
  private val project = object : ProjectHandle {}

  @Test
  fun `no licence or ticket is had without the hidden tables`() {
    // a licence record from a made-up key stops at the hidden lookup, so it never verifies
    assertThrows<UnsupportedOperationException> { LicenseData("made-up", "someone", Date(), 1L, Date()) }
    // the model proxy starts with its ticket client, whose hidden string table is not in the project: no ticket is asked for
    val failure = assertThrows<ExceptionInInitializerError> { RemoteModelProxy(Environment(), 1L, LicenseCache(project, "p", 0, 1L)) }
    assertEquals(StringIndexOutOfBoundsException::class.java, failure.cause!!.javaClass)
  }
}
