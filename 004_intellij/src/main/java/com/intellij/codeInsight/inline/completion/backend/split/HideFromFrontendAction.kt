/*
 * Hard-hides a backend inline completion session when the frontend reports it finished, passing
 * the frontend's finish type through.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.openapi.editor.impl.EditorId

internal suspend fun BackendInlineCompletionRemoteApiImpl.hideFromFrontend(editorId: EditorId, sessionId: InlineCompletionSessionId, finishType: InlineCompletionUsageTracker.ShownEvents.FinishType) {
    val editor = editorId.findEditorOrNullLogging() ?: return
    // Only a still-alive session with this exact id is hidden; a stale id, a missing editor or a
    // missing handler ends the call without effect.
    val session = InlineCompletionSession.getAliveSessionWithIdOrNullLogging(editor, sessionId) ?: return
    (BackendInlineCompletionHandler.getOrNullLogging(editor) ?: return).hardHide(session.context, finishType = finishType)
}
