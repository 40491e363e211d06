package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction

/** Several actions updated together for a client under one composite id. */
class CompositeIdWrapperGroup(private val id: String, val actions: List<AnAction>) : ActionGroup() {
  fun getId(): String = id
}
