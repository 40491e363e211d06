package com.jetbrains.support

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import javax.xml.parsers.DocumentBuilderFactory

class ConfigEntryTest {
    private fun children(xml: String) =
        DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(xml.byteInputStream()).documentElement.childNodes

    @Test
    fun `an entry whose tag names are hidden is refused for its missing name`() {
        // the tag names live in the string table that is not in the project, so no child element is taken
        val failure = assertThrows(Exception::class.java) {
            ConfigEntry.parse(0L, children("<entry><name>n</name><value>v</value></entry>"))
        }
        assertEquals("", failure.message)
    }
}
