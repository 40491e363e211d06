/*
 * Tests AltEnterMenu, which turns cached intentions for an editor into a client popup model whose
 * items can be executed and expanded over RD calls. The fixture is one client with a project
 * session and an editor carrying a PsiFile. Its cached intentions hold one error fix with a
 * lower-priority option, plus one inspection-run intention. Each Fix records its text and the app
 * session's current feel-lucky marker when invoked, so tests see what ran and under which marker.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdExpandSubmenuRequest
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.TimeUnit

class AltEnterMenuTest {
  private val project = Project("intentions")
  /**
   * The feel-lucky helper is a per-app-session service; registering it lets Fix read the marker at
   * invoke time.
   */
  private val appSession = RemoteAppSessionImpl(ClientId("client-5")).apply {
    registerService(BackendFeelLuckyUiHelper::class.java.name, BackendFeelLuckyUiHelper::class.java.name)
  }
  private val session = RemoteProjectSessionImpl(project, appSession)
  /**
   * The PSI_FILE user data supplies the file an executed fix needs; the no-file case builds an
   * editor without it.
   */
  private val editor = EditorImpl(project).apply { putUserData(PsiUtilBase.PSI_FILE, PsiFile { project }) }
  /**
   * Each entry pairs a fix's text with the marker that was current while it ran.
   */
  private val invoked = ArrayList<Pair<String, Any?>>()

  private inner class Fix(private val text: String, private val priority: PriorityAction.Priority) : IntentionAction, PriorityAction {
    override fun getText() = text
    override fun getPriority() = priority
    override fun invoke(project: Project, editor: Editor, file: PsiFile) {
      invoked.add(text to BackendFeelLuckyUiHelper.getInstance(appSession).currentMarker)
    }
  }

  private val fix = Fix("Import class", PriorityAction.Priority.HIGH)
  private val option = Fix("Import class statically", PriorityAction.Priority.LOW)
  private val intentions = CachedIntentions().apply {
    // The option becomes the item's child and is what the submenu later lists.
    errorFixes.add(IntentionActionWithTextCaching(fix, listOf(option), 3))
    intentions.add(IntentionActionWithTextCaching(RunInspectionIntention(), emptyList(), 3))
  }

  /**
   * Starts the RD call with an item id and blocks for up to five seconds for the boolean result.
   */
  private fun execute(call: com.jetbrains.rd.framework.impl.RdCall<Int, Boolean>, id: Int) = call.start(id).get(5, TimeUnit.SECONDS)

  @Test
  fun `the client's Alt+Enter menu lists the fixes, runs the chosen one and opens its options`() {
    val model = AltEnterMenu(session, editor).createModel(LifetimeDefinition(), intentions)
    assertTrue(model.isPrepared.value)
    // Only the error fix is listed, because this session is not a controller; the second test
    // contrasts this.
    val item = model.items.value!!.items.single()
    assertEquals("Import class", item.text?.text)
    assertEquals(RdPopupMenuItemKind.ErrorFix, item.kind)
    assertEquals(RdPopupMenuItemPriority.HIGH, item.priority)
    assertEquals(listOf("Import class statically"), item.children.map { it.text?.text })

    assertTrue(execute(model.executeItem, item.id))
    // While the chosen fix ran, the marker was an IntentionActionFeelLuckyUiMarker wrapping that
    // fix.
    assertEquals(listOf("Import class" to IntentionActionFeelLuckyUiMarker(fix)), invoked)

    val request = RdExpandSubmenuRequest(item.id)
    // Setting the request on the signal fills its submenu property with a model for the item's
    // options.
    model.expandSubmenu.set(request)
    val submenu = request.submenu.value!!
    assertTrue(submenu.isPrepared.value)
    assertTrue(execute(submenu.executeItem, submenu.items.value!!.items.single().id))
    assertEquals("Import class statically", invoked.last().first)
  }

  @Test
  fun `unknown items run nothing, an editor without a file refuses, and only a controller gets inspection runs`() {
    val model = AltEnterMenu(session, editor).createModel(LifetimeDefinition(), intentions)
    // An id that matches no item still answers true while running nothing, and expanding it leaves
    // the submenu null.
    assertTrue(execute(model.executeItem, -1))
    val request = RdExpandSubmenuRequest(-1)
    model.expandSubmenu.set(request)
    assertNull(request.submenu.value)

    val noFile = AltEnterMenu(session, EditorImpl(project)).createModel(LifetimeDefinition(), intentions)
    // Without a PsiFile on the editor, execution answers false and nothing is invoked.
    assertFalse(execute(noFile.executeItem, noFile.items.value!!.items.single().id))
    assertEquals(emptyList<Any>(), invoked)

    // A hand-made session that reports isController as true and otherwise mirrors the fixture's
    // session.
    val controller = object : ClientProjectSession {
      override fun getProject(): Project = this@AltEnterMenuTest.project
      override fun getClientId(): ClientId = session.clientId
      override fun getAppSession(): RemoteAppSessionImpl = this@AltEnterMenuTest.appSession
      override fun isController(): Boolean = true
    }
    val items = AltEnterMenu(controller, editor).createModel(LifetimeDefinition(), intentions).items.value!!.items
    // For a controller, the inspection intention is listed too, after the error fix.
    assertEquals(listOf(RdPopupMenuItemKind.ErrorFix, RdPopupMenuItemKind.Intention), items.map { it.kind })
  }
}
