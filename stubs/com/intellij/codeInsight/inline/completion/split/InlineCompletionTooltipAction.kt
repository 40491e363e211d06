// Stand-in for the IDE platform's split inline completion: a tooltip action named by its index and text.
package com.intellij.codeInsight.inline.completion.split

import com.intellij.codeInsight.inline.completion.InlineCompletionProviderPresentation
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project

data class InlineCompletionTooltipAction(val index: Int, val name: String)

fun InlineCompletionProviderPresentation.getActionsOrEmpty(project: Project): List<AnAction> = tooltipActions ?: emptyList()
