package com.evrifen.recording

import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EventRecorderTest {
    @Test
    fun `the recorder stops at the hidden member lookup that numbers its session`() {
        // a recorder takes its session id from a shared counter through a hidden member reference, before any
        // event can be given to it
        val stop = assertThrows(UnsupportedOperationException::class.java) { UsageReporter.getInstance() }
        assertTrue(stop.message!!.contains("-2676679786306267329"))
    }
}
