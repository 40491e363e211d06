/*
 * Forwards a completion request to the frontend only when the backend editor is at the version the
 * caller expected.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.SignedInlineCompletionSuggestion
import com.jetbrains.rdserver.editors.BackendEditorHost
import kotlinx.coroutines.flow.Flow

internal suspend fun signedSuggestionChannel(
    request: InlineCompletionRequest,
    expectedEditorVersion: Int,
    handler: BackendInlineCompletionHandler,
    sessionId: InlineCompletionSessionId,
): Flow<SignedInlineCompletionSuggestion>? {
    // The != true check also returns null when the editor has no synchronizer, so a missing
    // synchronizer counts as a version mismatch.
    if (BackendEditorHost.getSynchronizer(request.editor)?.isVersionEqualTo(expectedEditorVersion) != true) return null
    return handler.invokeFrontendRequest(sessionId = sessionId, request = request)
}
