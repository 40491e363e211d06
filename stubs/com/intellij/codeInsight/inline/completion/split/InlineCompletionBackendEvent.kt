// Stand-in for the IDE platform's split inline completion: the events the backend sends to the frontend.
package com.intellij.codeInsight.inline.completion.split

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId

sealed interface InlineCompletionBackendEvent {
  data class FrontendRequest(val sessionId: InlineCompletionSessionId) : InlineCompletionBackendEvent
  data class Hide(val finishType: InlineCompletionUsageTracker.ShownEvents.FinishType) : InlineCompletionBackendEvent
}
