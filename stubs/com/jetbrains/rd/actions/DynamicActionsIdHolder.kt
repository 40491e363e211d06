// Stand-in for the remote IDE's ids of actions without a registered id (rd.actions; a session service): each such
// action gets its own id for the session.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import java.util.WeakHashMap

class DynamicActionsIdHolder {
  private val ids = WeakHashMap<AnAction, String>()

  @Synchronized
  fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic.${ids.size}" }
}
