package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Converts the host's actions to the models the client registers them by. */
class BackendActionConverter {
  /** What a conversion includes: groups too, or plain actions only. */
  data class Options(val includeGroups: Boolean = true)

  /** The action's model; null for an action without an id, or a group when groups are left out. */
  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    val id = ActionManager.getInstance().getId(action) ?: return null
    if (action is ActionGroup && !options.includeGroups) return null
    return ActionRegistrationModel(id, action.templateText, action is ActionGroup)
  }
}
