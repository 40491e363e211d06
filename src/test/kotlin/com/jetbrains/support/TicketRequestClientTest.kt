package com.jetbrains.support

import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class TicketRequestClientTest {
    @Test
    fun `a ticket request stops at the hidden member lookup and obtains no ticket`() {
        // the request's fields and its post to the licence server are hidden member references that resolve nothing
        assertThrows(UnsupportedOperationException::class.java) {
            TicketRequestClient.obtainTicket("127.0.0.1", "client", 1, 1, 0L, false, emptyMap<String, String>())
        }
        assertThrows(UnsupportedOperationException::class.java) {
            TicketRequestClient.sendPing("127.0.0.1", 0L, "client", emptyMap<String, String>())
        }
    }
}
