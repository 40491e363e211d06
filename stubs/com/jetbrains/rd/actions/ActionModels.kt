// Stand-in for the remote IDE's action helpers (rd.actions): presentations and constraints as protocol models.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Constraints
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.ActionConstraintModel
import com.jetbrains.rd.ide.model.ActionPresentationModel

fun Presentation.toModel(action: AnAction): ActionPresentationModel = ActionPresentationModel(text)

fun Constraints.toModel(): ActionConstraintModel = ActionConstraintModel(anchor, relativeToActionId)
