package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PromotedAction
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.timestamps.ProjectTimestamp
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.startup.DefaultProjectOpenListener
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.beans.PropertyChangeEvent

class ActionRegistryTest {
  private class Build : AnAction("Build Project") {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  private val build = Build()
  private val group = DefaultActionGroup()
  private val model = AsyncActionsModel()
  private val sent = ArrayList<List<ActionRegistrationModel>>()

  init {
    ActionManager.getInstance().registerAction("ActionRegistryTest.Build", build)
    ActionManager.getInstance().registerAction("ActionRegistryTest.Group", group)
    model.registerActions.advise(LifetimeDefinition()) { sent.add(it.filter { m -> m.id.startsWith("ActionRegistryTest.") }) }
  }

  @Test
  fun `the host's actions reach the client's model once the actions extension is created, and again when one changes`() {
    val host = BackendActionsRegistrationHost(listOf("ActionRegistryTest.Build"))
    runBlocking { extensionCreatedCoroutine(host, model) }
    assertEquals(
      listOf(listOf(ActionRegistrationModel("ActionRegistryTest.Build", "Build Project", false),
                    ActionRegistrationModel("ActionRegistryTest.Group", null, true))),
      sent)
    assertEquals(listOf(PromotedAction("ActionRegistryTest.Build")), model.promotedActions.value)

    build.templatePresentation.text = "Build All"
    assertEquals(listOf(ActionRegistrationModel("ActionRegistryTest.Build", "Build All", false)), sent.last())
  }

  @Test
  fun `changes of groups left out, or of actions without an id, send nothing`() {
    val host = BackendActionsRegistrationHost()
    ActionChangeListener(host, group, BackendActionConverter.Options(includeGroups = false), model).propertyChange(PropertyChangeEvent(group, "text", null, null))
    ActionChangeListener(host, Build(), BackendActionConverter.Options(), model).propertyChange(PropertyChangeEvent(build, "text", null, null))
    assertEquals(emptyList<Any>(), sent)
  }

  @Test
  fun `a project timestamp resolves its project through the current client's sessions`() {
    val session = RemoteAppSessionImpl(ClientId("client-9"))
    val project = Project("timestamps")
    DefaultProjectOpenListener(session, LifetimeDefinition()).defaultProjectImplCreated(project)
    ClientSessionsUtil.setCurrentSession(session)

    assertSame(project, ProjectTimestamp(RdProjectId("timestamps")).data)
    assertNull(ProjectTimestamp(RdProjectId("elsewhere")).data)
  }

  @Test
  fun `an update dump gives each updated action's presentation under the id the client knows, and its inline actions`() {
    val session = RemoteAppSessionImpl(ClientId("client-10")).apply {
      registerService(DynamicActionsIdHolder::class.java.name, DynamicActionsIdHolder::class.java.name)
    }
    val frontendOnly = object : AnAction(), ActionRemoteBehaviorSpecification {
      override fun actionPerformed(e: AnActionEvent) {}
      override fun getBehavior() = ActionRemoteBehavior.FrontendOnly
    }
    val merged = object : AnAction(), ActionWithMergeId {
      override fun actionPerformed(e: AnActionEvent) {}
      override fun getMergeId() = "Merged"
    }
    val unregistered = Build()
    val buildPresentation = Presentation("Build").apply { putClientProperty(ActionUtil.INLINE_ACTIONS, listOf(build)) }
    // the update session's cache kinds are hidden strings (empty), so its caches are visited under the empty key
    val updateSession = object : SuspendingUpdateSession {
      override fun visitCaches(visitor: (AnAction, String, Any?) -> Unit) {
        visitor(build, "", buildPresentation)
        visitor(Separator(), "", Presentation("-"))
        visitor(frontendOnly, "", Presentation("Local"))
        visitor(merged, "", Presentation("Merged"))
        visitor(unregistered, "", Presentation("Other"))
      }

      override suspend fun presentation(action: AnAction) = Presentation(action.templateText)
    }

    val (presentations, children, inline) =
      runBlocking { dumpUpdateSessionCaches(updateSession, session, BackendActionConverter(), BackendActionConverter.Options(), null) }
    assertEquals(listOf("ActionRegistryTest.Build" to "Build", "Merged" to "Merged", "dynamic.0" to "Other"),
                 presentations.map { it.id to it.presentation.text })
    assertEquals(emptyList<Any>(), children)
    assertEquals(listOf(GroupIdAndChildrenModel("ActionRegistryTest.Build",
                                                listOf(ActionRegistrationModel("ActionRegistryTest.Build", "Build Project", false)), emptyList())),
                 inline)
  }
}
