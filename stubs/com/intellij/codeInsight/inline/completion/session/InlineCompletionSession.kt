// Stand-in for the IDE platform's inline completion session: the one session alive in an editor.
package com.intellij.codeInsight.inline.completion.session

import com.intellij.codeInsight.inline.completion.InlineCompletionContext
import com.intellij.codeInsight.inline.completion.InlineCompletionProvider
import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap

class InlineCompletionSession(
  val id: InlineCompletionSessionId,
  val context: InlineCompletionContext,
  val provider: InlineCompletionProvider,
  val request: InlineCompletionRequest,
) {
  fun constructDataContextForAction(): DataContext = DataContext { dataId -> if (dataId == "editor") request.editor else null }

  companion object {
    /**
     * Sessions live in one static map here, whereas the platform keeps an editor's session in that
     * editor's user data.
     */
    private val sessions = ConcurrentHashMap<Editor, InlineCompletionSession>()

    fun getOrNull(editor: Editor): InlineCompletionSession? = sessions[editor]

    fun init(editor: Editor, session: InlineCompletionSession) {
      sessions[editor] = session
    }

    fun remove(editor: Editor) {
      sessions.remove(editor)
    }
  }
}
