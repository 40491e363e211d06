// Stand-in for the platform's service base with a lifetime (rd.platform.util.idea): the lifetime ends when the service is disposed.
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService : Disposable {
  protected val serviceLifetime = LifetimeDefinition()

  override fun dispose() {
    serviceLifetime.terminate()
  }
}
