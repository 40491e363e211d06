// Stand-in for the IDE's client side (rdclient.actions.base): the newer action update path, on when the registry key
// frontend.new.action.update is set; here it leaves each update as it is.
package com.jetbrains.rdclient.actions.base

import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.util.registry.Registry

class FrontendActionUpdateInterceptor : ActionUpdaterInterceptor {
  companion object {
    fun isNewActionUpdateEnabled(): Boolean = Registry.`is`("frontend.new.action.update", false)
  }
}
