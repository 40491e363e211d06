// Stand-in for the IDE platform's presentation of an inline completion provider: the actions of its tooltip.
package com.intellij.codeInsight.inline.completion

import com.intellij.openapi.actionSystem.AnAction

interface InlineCompletionProviderPresentation {
  val tooltipActions: List<AnAction>? get() = null
}
