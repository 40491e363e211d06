package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.platform.util.FRONTEND_APP_SESSION
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.cwm.FrontendAsyncActionHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientActionUpdaterInterceptorTest {
  private val session = object : ClientAppSession {}
  private val host = FrontendAsyncActionHost.getInstance(session)
  private val remote = DataContext { if (it == FRONTEND_APP_SESSION) session else null }
  private val local = DataContext { null }
  private val child = object : AnAction() { override fun actionPerformed(e: AnActionEvent) {} }
  private val interceptor = run {
    application.registerService(ActionUpdaterInterceptor::class.java.name, ThinClientActionUpdaterInterceptor::class.java.name)
    ThinClientActionUpdaterInterceptor.getInstance()
  }

  private fun group(live: Boolean = false): ActionGroup = if (live) object : LiveActionGroup() {
    override fun getChildren(e: AnActionEvent?) = arrayOf(child)
  } else object : ActionGroup() {
    override fun getChildren(e: AnActionEvent?) = arrayOf(child)
  }

  private val noSession = object : SuspendingUpdateSession {
    override fun visitCaches(visitor: (AnAction, String, Any?) -> Unit) {}
    override suspend fun presentation(action: AnAction) = Presentation()
  }

  private fun expand(group: ActionGroup, context: DataContext, place: String = "MainMenu") = runBlocking {
    interceptor.expandActionGroup(group, context, place, ActionUiKind.NONE, PresentationFactory(), noSession) {
      group.getChildren(null).toList()
    }
  }

  @Test
  fun `a registered group of a host session is expanded by the host, once the host has registered it`() {
    val group = group()
    assertEquals(listOf(child), expand(group, remote))
    assertEquals(emptyList<String>(), host.expanded)

    ActionManager.getInstance().registerAction("Host.Group", group)
    assertEquals(listOf(child), expand(group, remote))
    assertEquals(emptyList<String>(), host.expanded)
    ThinClientActionUpdaterInterceptor.Listener().afterActionRegistration(listOf(ActionBaseModel("Host.Group")))

    assertEquals(listOf(child), expand(group, remote))
    assertEquals(listOf("Host.Group"), host.expanded)
    expand(group, local)
    assertEquals(listOf("Host.Group"), host.expanded)
  }

  @Test
  fun `an unregistered live group waits for the host's pending updates of its children`() {
    ActionManager.getInstance().registerAction("Host.Child", child)

    expand(group(live = true), remote)

    assertEquals(listOf("Host.Child"), host.awaited)
  }

  @Test
  fun `an input event's update session gets the actions it was given`() {
    assertEquals(listOf(child), runBlocking { interceptor.runUpdateSessionForInputEvent(listOf(child), remote, "Shortcut", noSession) { it } })
  }
}
