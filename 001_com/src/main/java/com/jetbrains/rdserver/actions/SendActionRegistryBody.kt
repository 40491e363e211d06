package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PromotedAction

// Registers the converted actions on the model, then publishes the promoted actions.
internal fun sendActionRegistry(actionsModel: AsyncActionsModel,
                                models: List<ActionRegistrationModel>,
                                promotedActions: List<PromotedAction>) {
  actionsModel.registerActions.fire(models)
  actionsModel.promotedActions.set(promotedActions)
}
