package com.jetbrains.thinclient.editors.gutter

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext

/** The popup of the text annotations gutter is expanded on the client, with the actions it has. */
object TextAnnotationPopupExpansionInterceptor {
  const val PLACE: String = "TextAnnotationGutterPopup"

  fun tryIntercept(context: DataContext, place: String, group: ActionGroup): List<AnAction>? {
    if (place != PLACE) return null
    return group.getChildren(AnActionEvent.createEvent(group, context, null, place, null, null)).toList()
  }
}
