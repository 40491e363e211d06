/*
 * Rebuilds an action's registration model on each property change event it receives, using the
 * host's converter with the options fixed at construction, and fires the single-element list on
 * registerActions.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.AsyncActionsModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

internal class ActionChangeListener(private val host: BackendActionsRegistrationHost,
                                    private val action: AnAction,
                                    private val options: BackendActionConverter.Options,
                                    private val actionsModel: AsyncActionsModel) : PropertyChangeListener {
  override fun propertyChange(evt: PropertyChangeEvent) {
    val newModel = host.converter.createModel(action, options)
    // When the converter returns null, nothing is sent, so the client keeps the previous
    // registration.
    if (newModel != null)
      actionsModel.registerActions.fire(arrayListOf(newModel))
  }
}
