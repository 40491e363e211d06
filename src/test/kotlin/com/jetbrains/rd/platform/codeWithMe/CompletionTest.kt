/*
 * Checks that tryGetProtocolItem returns a lookup element implementing IProtocolLookupItem,
 * whether it is given directly or wrapped two decorators deep. It must return null for a decorated
 * local element and for null input.
 */
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementDecorator
import com.jetbrains.rd.ide.completion.IProtocolLookupItem
import com.jetbrains.rd.platform.codeWithMe.completion.tryGetProtocolItem
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class CompletionTest {
  private class Item(private val text: String) : LookupElement() {
    override fun getLookupString() = text
  }

  private class ProtocolItem : LookupElement(), IProtocolLookupItem {
    override fun getLookupString() = "remote"
  }

  /**
   * A bare LookupElementDecorator; nesting it twice tests that unwrapping goes through every
   * layer.
   */
  private class Decorator(delegate: LookupElement) : LookupElementDecorator<LookupElement>(delegate)

  @Test
  fun `protocol item is found through nested decorators, and a local item gives none`() {
    val protocolItem = ProtocolItem()
    assertSame(protocolItem, tryGetProtocolItem(protocolItem))
    assertSame(protocolItem, tryGetProtocolItem(Decorator(Decorator(protocolItem))))
    assertNull(tryGetProtocolItem(Decorator(Item("local"))))
    assertNull(tryGetProtocolItem(null))
  }
}
