package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PromotedAction

/**
 * Sends the host's registered actions to a client's actions model, converted, with the [promoted] action ids; an
 * action sent is sent again when its template presentation changes.
 */
class BackendActionsRegistrationHost(private val promoted: List<String> = emptyList()) {
  val converter: BackendActionConverter = BackendActionConverter()
  private val options = BackendActionConverter.Options()

  fun sendActionRegistry(model: AsyncActionsModel) {
    val actionManager = ActionManager.getInstance()
    val models = actionManager.getActionIdList("").map(actionManager::getAction).mapNotNull { action ->
      converter.createModel(action, options)
        ?.also { action.templatePresentation.addPropertyChangeListener(ActionChangeListener(this, action, options, model)) }
    }
    sendActionRegistry(model, models, promoted.map(::PromotedAction))
  }
}
