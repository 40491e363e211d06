package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PromotedAction

/** Sends the host's registered actions to a client's actions model, converted, with the [promoted] action ids. */
class BackendActionsRegistrationHost(private val promoted: List<String> = emptyList()) {
  val converter: BackendActionConverter = BackendActionConverter()
  private val options = BackendActionConverter.Options()

  fun sendActionRegistry(model: AsyncActionsModel) {
    val actionManager = ActionManager.getInstance()
    val models = actionManager.getActionIdList("").mapNotNull { converter.createModel(actionManager.getAction(it), options) }
    sendActionRegistry(model, models, promoted.map(::PromotedAction))
  }
}
