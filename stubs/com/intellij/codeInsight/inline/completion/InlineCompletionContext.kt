// Stand-in for the IDE platform's inline completion context: the state of the suggestion shown in an editor.
package com.intellij.codeInsight.inline.completion

import com.intellij.openapi.editor.Editor

class InlineCompletionContext(val editor: Editor)
