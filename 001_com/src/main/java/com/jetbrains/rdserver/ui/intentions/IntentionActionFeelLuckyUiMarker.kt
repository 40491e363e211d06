package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction

/** The UI interaction marker of an intention the client chose from its Alt+Enter menu. */
data class IntentionActionFeelLuckyUiMarker(val action: IntentionAction) {
  companion object {
    fun createToken(action: IntentionAction): IntentionActionFeelLuckyUiMarker = IntentionActionFeelLuckyUiMarker(action)
  }
}
