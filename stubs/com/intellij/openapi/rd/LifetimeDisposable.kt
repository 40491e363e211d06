// Stand-in for the IDE platform's lifetime-to-Disposable bridge (openapi.rd): a Disposable released when the lifetime ends.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val nested = createNested()
  return Disposable { nested.terminate() }
}
