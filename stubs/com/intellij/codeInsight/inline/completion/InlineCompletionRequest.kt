// Stand-in for the IDE platform's inline completion request: the editor and file completion was asked in.
package com.intellij.codeInsight.inline.completion

import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile

class InlineCompletionRequest(val editor: Editor, val file: PsiFile)
