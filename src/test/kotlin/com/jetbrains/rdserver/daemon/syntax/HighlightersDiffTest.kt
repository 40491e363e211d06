/*
 * Checks calculateDiff and toList against THighlighterIterator. Each list of RangeHighlighter is
 * wrapped in an iterator that walks it by index and records when it is disposed. calculateDiff
 * takes the old and the new iterator and returns a pair: first the highlighters to remove, second
 * the ones to add. Both results are turned into "start-end:KEY" strings so they can be compared as
 * plain lists.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HighlightersDiffTest {
  private val keyword = TextAttributesKey.createTextAttributesKey("KEYWORD")
  private val string = TextAttributesKey.createTextAttributesKey("STRING")

  /** Highlighters in start order, their styles read from the highlighter's own data. */
  private class Highlighters(private val items: List<RangeHighlighter>) : THighlighterIterator<RangeHighlighter> {
    // Position in items; current, start and end are only valid while atEnd is false, because
    // reading items past its size throws.
    private var index = 0
    // Set by dispose, so the second test can see that toList released the iterator it consumed.
    var disposed = false
    override val current get() = items[index]
    override val start get() = current.startOffset
    override val end get() = current.endOffset
    override val textAttributesKeys get() = current.textAttributesKeys
    override fun atEnd() = index >= items.size
    override fun advance() { index++ }
    override fun dispose() { disposed = true }
  }

  private fun highlighter(start: Int, end: Int, key: TextAttributesKey) =
    RangeHighlighter(start, end).apply { textAttributesKeys = arrayOf(key) }

  /**
   * single() fails unless a highlighter carries exactly one key, which the highlighter helper
   * always sets.
   */
  private fun List<RangeHighlighter>.ranges() = map { "${it.startOffset}-${it.endOffset}:${it.textAttributesKeys!!.single().externalName}" }

  @Test
  fun `the diff removes the highlighters that changed or went and adds the new ones`() {
    // 0-5 KEYWORD is identical in both lists, so it is in neither result. 10-20 keeps its range
    // but changes from STRING to KEYWORD, so the old one is removed and the new one added. 30-40
    // exists only in old, and 25-28 only in new.
    val old = listOf(highlighter(0, 5, keyword), highlighter(10, 20, string), highlighter(30, 40, string))
    val new = listOf(highlighter(0, 5, keyword), highlighter(10, 20, keyword), highlighter(25, 28, string))

    val (removed, added) = calculateDiff(Highlighters(old), Highlighters(new))

    assertEquals(listOf("10-20:STRING", "30-40:STRING"), removed.ranges())
    assertEquals(listOf("10-20:KEYWORD", "25-28:STRING"), added.ranges())
  }

  @Test
  fun `against nothing every highlighter is added, and listing them disposes the iterator`() {
    val new = Highlighters(listOf(highlighter(0, 5, keyword), highlighter(7, 9, string)))
    // Against an empty old iterator, nothing is removed and every new highlighter comes back in
    // start order.
    assertEquals(listOf("0-5:KEYWORD", "7-9:STRING"), calculateDiff(Highlighters(emptyList()), new).second.ranges())

    val listed = Highlighters(listOf(highlighter(1, 2, string)))
    assertEquals(listOf("1-2:STRING"), listed.toList().ranges())
    assertTrue(listed.disposed)
  }
}
