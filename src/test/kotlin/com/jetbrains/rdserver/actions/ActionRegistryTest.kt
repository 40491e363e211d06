package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.client.ClientSessionsUtil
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

    ActionChangeListener(host, build, BackendActionConverter.Options(), model).propertyChange(PropertyChangeEvent(build, "text", null, null))
    assertEquals(listOf(ActionRegistrationModel("ActionRegistryTest.Build", "Build Project", false)), sent.last())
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
}
