// Stand-in for the IDE's protocol actions (rd.actions): the id an action is registered under, if any.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction

object ActionProvider {
  fun getId(action: AnAction): String? = ActionManager.getInstance().getId(action)
}
