/*
 * Returns the protocol lookup item behind a completion element by checking the element itself,
 * then each delegate of nested decorators.
 */
package com.jetbrains.rd.platform.codeWithMe.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementDecorator
import com.jetbrains.rd.ide.completion.IProtocolLookupItem

// Unwraps decorators until a protocol lookup item is found
fun tryGetProtocolItem(item: LookupElement?): IProtocolLookupItem? {
  if (item is IProtocolLookupItem)
    return item
  var m: LookupElement? = item
  // Stops at the first non-decorator, so a null item or plain element returns null.
  while (m is LookupElementDecorator<*>) {
    val m2: LookupElement = m.delegate
    if (m2 is IProtocolLookupItem)
      return m2
    m = m2
  }
  return null
}
