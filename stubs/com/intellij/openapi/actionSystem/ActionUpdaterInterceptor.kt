// Stand-in for the IDE platform's action update interceptor: each hook by default leaves the update as it is.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.project.Project

interface ActionUpdaterInterceptor {
  fun allowsFastUpdate(project: Project?, group: ActionGroup, place: String): Boolean = true

  fun treatDefaultActionGroupAsDynamic(): Boolean = false

  suspend fun expandActionGroup(group: ActionGroup, context: DataContext, place: String, uiKind: ActionUiKind,
                                presentationFactory: PresentationFactory, updateSession: SuspendingUpdateSession,
                                original: suspend () -> List<AnAction>): List<AnAction>? = original()

  suspend fun updateAction(action: AnAction, event: AnActionEvent, original: suspend () -> Boolean): Boolean? = original()

  suspend fun getGroupChildren(group: ActionGroup, event: AnActionEvent, original: suspend () -> Array<AnAction>): Array<AnAction>? = original()

  suspend fun <R> runUpdateSessionForInputEvent(actions: List<AnAction>, context: DataContext, place: String,
                                                updateSession: SuspendingUpdateSession, original: suspend (List<AnAction>) -> R): R = original(actions)
}
