package com.intellij.ide.plugins

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.xml.parsers.DocumentBuilderFactory

class ExampleHostTest {
  @Test
  fun `the host creates every class the descriptor registers and runs its activities`() {
    val descriptor = javaClass.classLoader.getResourceAsStream("META-INF/plugin.xml").use {
      DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it)
    }
    val registered = listOf("serviceImplementation", "implementation", "instance", "class").flatMap { attribute ->
      val all = descriptor.getElementsByTagName("*")
      (0 until all.length).map { all.item(it) }.filter { it.attributes?.getNamedItem("client") == null }
        .mapNotNull { it.attributes?.getNamedItem(attribute)?.nodeValue }
    }.toSet()

    val host = ExampleHost().start()

    assertEquals(registered, host.created.keys)
    assertTrue(host.created.values.all { it != null }, "every registered class applies outside unit-test mode")
    assertTrue(host.activities.isNotEmpty() && host.activities.all { it.isActive })
  }
}
