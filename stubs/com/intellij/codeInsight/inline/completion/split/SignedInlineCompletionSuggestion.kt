// Stand-in for the IDE platform's split inline completion: a suggestion the frontend computed for a session.
package com.intellij.codeInsight.inline.completion.split

data class SignedInlineCompletionSuggestion(val text: String)
