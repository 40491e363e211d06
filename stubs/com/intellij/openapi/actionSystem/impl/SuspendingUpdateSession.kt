// Stand-in for the IDE platform's suspending action update session: the values it cached per action (by kind), and
// an action's presentation.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  fun visitCaches(visitor: (AnAction, String, Any?) -> Unit)

  suspend fun presentation(action: AnAction): Presentation
}
