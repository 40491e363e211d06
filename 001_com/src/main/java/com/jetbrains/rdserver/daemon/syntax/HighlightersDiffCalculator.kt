/*
 * Computes which highlighter entries differ between two iterators, and drains an iterator into a
 * list. The diff walks both iterators in one merged pass, advancing whichever side cannot match
 * the other.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

// Collects the entries of both iterators that have no identical counterpart (same range and attributes) on the other side
fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
    val left = mutableListOf<TOld>()
    val right = mutableListOf<TNew>()
    while (!old.atEnd() || !iterator.atEnd()) {
        // An old entry starting before the current new one cannot match it, so it is reported as
        // removed.
        while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
            left.add(old.current)
            old.advance()
        }

        // A new entry ending before the current old one ends cannot match it, so it is reported as
        // added.
        while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
            right.add(iterator.current)
            iterator.advance()
        }

        // Once one side is exhausted, the next outer pass drains the other through the inner
        // loops.
        if (old.atEnd() || iterator.atEnd()) continue

        // Any mismatch at this pair reports both entries, then both sides advance together.
        if (old.start != iterator.start || old.end != iterator.end || !old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
            left.add(old.current)
            right.add(iterator.current)
        }
        iterator.advance()
        old.advance()
    }
    assert(old.atEnd() && iterator.atEnd())

    return Pair(left, right)
}

fun <T> THighlighterIterator<T>.toList() : List<T> {
    val me = this
    return mutableListOf<T>().apply {
        try {
            while (!me.atEnd()) {
                add(me.current)
                me.advance()
            }
        } finally {
            // Disposal runs even if reading throws, so the iterator is always released.
            this@toList.dispose()
        }
    }
}
