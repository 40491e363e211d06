package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.InlineCompletionContext
import com.intellij.codeInsight.inline.completion.InlineCompletionProvider
import com.intellij.codeInsight.inline.completion.InlineCompletionProviderPresentation
import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker.ShownEvents.FinishType
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.codeInsight.inline.completion.split.InlineCompletionTooltipAction
import com.intellij.codeInsight.inline.completion.split.SignedInlineCompletionSuggestion
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.editorId
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.editors.BackendEditorHost
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendInlineCompletionTest {
  private val project = Project("test")
  private val editor = object : Editor {
    override fun getProject() = this@BackendInlineCompletionTest.project
  }
  private val file = object : PsiFile {
    override fun getProject() = this@BackendInlineCompletionTest.project
  }
  private val api = BackendInlineCompletionRemoteApiImpl()
  private val sessionId = InlineCompletionSessionId(7)
  private val performed = mutableListOf<AnActionEvent>()
  private val accept = object : AnAction("Accept") {
    override fun actionPerformed(e: AnActionEvent) {
      performed += e
    }
  }

  private fun startSession(): InlineCompletionSession {
    val presentation = object : InlineCompletionProviderPresentation {
      override val tooltipActions = listOf(accept)
    }
    val provider = object : InlineCompletionProvider {
      override val providerPresentation = presentation
    }
    return InlineCompletionSession(sessionId, InlineCompletionContext(editor), provider, InlineCompletionRequest(editor, file))
      .also { InlineCompletionSession.init(editor, it) }
  }

  @Test
  fun `frontend hides the alive session and the backend tells it through its events`() = runBlocking {
    assertTrue(api.getBackendEvents(editor.editorId()).flow.toList().isEmpty(), "no handler, no events")
    BackendInlineCompletionHandler.install(editor)
    startSession()
    val events = api.getBackendEvents(editor.editorId()).flow
    val hidden = async { events.first() }
    yield()

    api.hide(editor.editorId(), InlineCompletionSessionId(8), FinishType.ESCAPE_PRESSED)
    assertSame(sessionId, InlineCompletionSession.getOrNull(editor)?.id, "another session's id hides nothing")

    api.hide(editor.editorId(), sessionId, FinishType.ESCAPE_PRESSED)
    assertEquals(InlineCompletionBackendEvent.Hide(FinishType.ESCAPE_PRESSED), hidden.await())
    assertNull(InlineCompletionSession.getOrNull(editor))
    BackendInlineCompletionHandler.uninstall(editor)
  }

  @Test
  fun `tooltip action runs when index and name match`() = runBlocking {
    startSession()
    api.performTooltipAction(editor.editorId(), sessionId, InlineCompletionTooltipAction(0, "Reject"))
    api.performTooltipAction(editor.editorId(), sessionId, InlineCompletionTooltipAction(1, "Accept"))
    assertTrue(performed.isEmpty())

    api.performTooltipAction(editor.editorId(), sessionId, InlineCompletionTooltipAction(0, "Accept"))
    assertEquals(1, performed.size)
    assertSame(ActionUiKind.POPUP, performed[0].uiKind)
    assertSame(editor, performed[0].dataContext.getData("editor"))
    InlineCompletionSession.remove(editor)
  }

  @Test
  fun `suggestions come from the frontend only while the editor version matches`() = runBlocking {
    val request = InlineCompletionRequest(editor, file)
    val handler = BackendInlineCompletionHandler.install(editor)
    assertNull(signedSuggestionChannel(request, 0, handler, sessionId), "an editor not shown on a client")

    val synchronizer = BackendEditorHost.bind(editor)
    synchronizer.documentChanged()
    assertNull(signedSuggestionChannel(request, 0, handler, sessionId), "a stale version")

    val requested = async { handler.backendEvents.first() }
    yield()
    val suggestions = signedSuggestionChannel(request, 1, handler, sessionId)!!
    assertEquals(InlineCompletionBackendEvent.FrontendRequest(sessionId), requested.await())
    launch {
      api.sendSuggestion(editor.editorId(), sessionId, SignedInlineCompletionSuggestion("foo()"))
      api.finishRequest(editor.editorId(), sessionId)
    }
    assertEquals(listOf(SignedInlineCompletionSuggestion("foo()")), suggestions.toList())
    BackendEditorHost.unbind(editor)
    BackendInlineCompletionHandler.uninstall(editor)
  }
}
