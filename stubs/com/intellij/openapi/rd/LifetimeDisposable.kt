// Stand-in for the IDE platform's lifetime-to-Disposable bridge (openapi.rd): a Disposable disposed (with what is registered under it) when the lifetime ends.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val nested = createNested()
  val disposable = Disposable { nested.terminate() }
  nested.onTermination { Disposer.dispose(disposable) }
  return disposable
}
