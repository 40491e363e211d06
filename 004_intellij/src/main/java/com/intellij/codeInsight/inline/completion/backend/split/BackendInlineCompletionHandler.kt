/*
 * Lets the backend run an inline completion request on the frontend and collect its suggestions.
 * invokeFrontendRequest opens a channel for the session and emits a FrontendRequest event. The
 * frontend then feeds suggestions through acceptSuggestion and ends the request with
 * finishRequest, which closes the channel and so ends the returned flow. Handlers are kept one per
 * editor, between install and uninstall.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.InlineCompletionContext
import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.codeInsight.inline.completion.split.SignedInlineCompletionSuggestion
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import java.util.concurrent.ConcurrentHashMap

// The backend's part of inline completion in an editor shown on a client: it asks the frontend for suggestions and
// tells it when a session is hidden, through the events the frontend collects.
internal class BackendInlineCompletionHandler(private val editor: Editor) {
  /**
   * The unlimited extra buffer means emit never suspends and tryEmit never fails. Events emitted
   * while nothing collects backendEvents are not kept.
   */
  private val events = MutableSharedFlow<InlineCompletionBackendEvent>(extraBufferCapacity = Channel.UNLIMITED)
  /**
   * Holds at most one open suggestion channel per session id.
   */
  private val requests = ConcurrentHashMap<InlineCompletionSessionId, Channel<SignedInlineCompletionSuggestion>>()

  val backendEvents: Flow<InlineCompletionBackendEvent> get() = events

  suspend fun invokeFrontendRequest(sessionId: InlineCompletionSessionId, request: InlineCompletionRequest): Flow<SignedInlineCompletionSuggestion> {
    val suggestions = Channel<SignedInlineCompletionSuggestion>(Channel.UNLIMITED)
    // A second request for the same session closes the earlier channel, ending the flow returned
    // for it.
    requests.put(sessionId, suggestions)?.close()
    events.emit(InlineCompletionBackendEvent.FrontendRequest(sessionId))
    // The flow consumes the channel, so it can be collected only once.
    return suggestions.consumeAsFlow()
  }

  // the frontend's answer to a request: its suggestions, then the end
  fun acceptSuggestion(sessionId: InlineCompletionSessionId, suggestion: SignedInlineCompletionSuggestion) {
    // Suggestions for a session with no open request are dropped. On the unlimited channel,
    // trySend fails only once the channel is closed.
    requests[sessionId]?.trySend(suggestion)
  }

  fun finishRequest(sessionId: InlineCompletionSessionId) {
    // Closing lets the collector receive the suggestions already buffered before its flow
    // completes.
    requests.remove(sessionId)?.close()
  }

  fun hardHide(context: InlineCompletionContext, finishType: InlineCompletionUsageTracker.ShownEvents.FinishType) {
    // The session is removed from the editor before the frontend hears of the hide.
    InlineCompletionSession.remove(context.editor)
    events.tryEmit(InlineCompletionBackendEvent.Hide(finishType))
  }

  companion object {
    private val LOG = logger<BackendInlineCompletionHandler>()
    private val handlers = ConcurrentHashMap<Editor, BackendInlineCompletionHandler>()

    fun getOrNull(editor: Editor): BackendInlineCompletionHandler? = handlers[editor]

    /**
     * Same as getOrNull, but logs a warning when the editor has no handler.
     */
    fun getOrNullLogging(editor: Editor): BackendInlineCompletionHandler? =
      getOrNull(editor) ?: null.also { LOG.warn("No backend inline completion handler for $editor") }

    /**
     * Installing again for the same editor returns the existing handler.
     */
    fun install(editor: Editor): BackendInlineCompletionHandler = handlers.computeIfAbsent(editor, ::BackendInlineCompletionHandler)

    fun uninstall(editor: Editor) {
      // After this, getOrNull gives null until install creates a fresh handler.
      handlers.remove(editor)
    }
  }
}
