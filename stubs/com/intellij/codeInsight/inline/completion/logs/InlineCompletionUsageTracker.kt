// Stand-in for the IDE platform's inline completion usage log: how a shown suggestion finished.
package com.intellij.codeInsight.inline.completion.logs

object InlineCompletionUsageTracker {
  object ShownEvents {
    enum class FinishType { SELECTED, ESCAPE_PRESSED, INVALIDATED, OTHER }
  }
}
