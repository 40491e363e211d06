/*
 * Turns the frontend's inline completion calls, which name an editor by its EditorId, into calls
 * on that editor's backend handler. Suggestions and request ends go to the handler when both the
 * editor and its handler exist; otherwise a warning is logged and the call does nothing. The
 * helper below checks that a session the frontend names is still the editor's live one.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.codeInsight.inline.completion.split.InlineCompletionTooltipAction
import com.intellij.codeInsight.inline.completion.split.SignedInlineCompletionSuggestion
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorId
import com.intellij.openapi.editor.impl.findEditorOrNull
import fleet.rpc.core.RpcFlow

// The backend's end of the inline completion calls the frontend makes.
internal class BackendInlineCompletionRemoteApiImpl {
  /**
   * Passes the editor id straight to backendEventsFlow.
   */
  suspend fun getBackendEvents(editorId: EditorId): RpcFlow<InlineCompletionBackendEvent> = backendEventsFlow(editorId)

  /**
   * Passes straight to hideFromFrontend.
   */
  suspend fun hide(editorId: EditorId, sessionId: InlineCompletionSessionId, finishType: InlineCompletionUsageTracker.ShownEvents.FinishType) =
    hideFromFrontend(editorId, sessionId, finishType)

  /**
   * Passes straight to invokeTooltipAction.
   */
  suspend fun performTooltipAction(editorId: EditorId, sessionId: InlineCompletionSessionId, action: InlineCompletionTooltipAction) =
    invokeTooltipAction(editorId, sessionId, action)

  fun sendSuggestion(editorId: EditorId, sessionId: InlineCompletionSessionId, suggestion: SignedInlineCompletionSuggestion) {
    // A missing editor or handler drops the suggestion after a warning, so a late suggestion for a
    // closed editor does not throw.
    val editor = editorId.findEditorOrNullLogging() ?: return
    BackendInlineCompletionHandler.getOrNullLogging(editor)?.acceptSuggestion(sessionId, suggestion)
  }

  fun finishRequest(editorId: EditorId, sessionId: InlineCompletionSessionId) {
    val editor = editorId.findEditorOrNullLogging() ?: return
    // Ends the handler's request channel for the session, which completes the flow
    // invokeFrontendRequest returned.
    BackendInlineCompletionHandler.getOrNullLogging(editor)?.finishRequest(sessionId)
  }

  /**
   * Logs the id that could not be resolved, then yields null.
   */
  fun EditorId.findEditorOrNullLogging(): Editor? = findEditorOrNull() ?: null.also { LOG.warn("No editor for $this") }
}

// the session alive in the editor, if it is the one the frontend names
internal fun InlineCompletionSession.Companion.getAliveSessionWithIdOrNullLogging(editor: Editor, sessionId: InlineCompletionSessionId): InlineCompletionSession? {
  val session = getOrNull(editor)
  // Returns the session only when its id matches. If the editor's session is A and the frontend
  // names B, or there is no session at all, the result is null.
  if (session?.id == sessionId) return session
  // The warning gives both ids, or null for the editor's when it has none.
  LOG.warn("No alive inline completion session $sessionId, the editor has ${session?.id}")
  return null
}

/**
 * This one file-level logger serves both the class and the extension function above.
 */
private val LOG = logger<BackendInlineCompletionRemoteApiImpl>()
