package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager

/**
 * One client session's marker of the UI interaction in progress (a session service): while an action the client chose
 * runs, the marker tells UI it opens which interaction it belongs to.
 */
class BackendFeelLuckyUiHelper {
  @Volatile
  var currentMarker: Any? = null
    private set

  fun <T> executeWithUiInteractionMarker(marker: Any, action: () -> T): T {
    val previous = currentMarker
    currentMarker = marker
    try {
      return action()
    }
    finally {
      currentMarker = previous
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper =
      (session as ComponentManager).getService(BackendFeelLuckyUiHelper::class.java) ?: error("no UI helper for ${session.name}")
  }
}
