package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import java.util.concurrent.ConcurrentHashMap

/**
 * Which groups the host expands: the registered ones, and the live groups the host keeps up to date.
 * The answer is kept per group until the host registers actions again.
 */
class ActionGroupExpansionStrategy {
  private val delegating = ConcurrentHashMap<ActionGroup, Boolean>()

  fun isDelegating(group: ActionGroup): Boolean =
    delegating.computeIfAbsent(group) { group is LiveActionGroup || ActionProvider.getId(group) != null }

  fun afterActionRegistration() {
    delegating.clear()
  }
}
