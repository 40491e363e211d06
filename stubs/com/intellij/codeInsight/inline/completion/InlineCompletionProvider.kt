// Stand-in for the IDE platform's inline completion provider: the source of suggestions, with its presentation.
package com.intellij.codeInsight.inline.completion

interface InlineCompletionProvider {
  val providerPresentation: InlineCompletionProviderPresentation
}
