// Stand-in for the IDE platform's lifetime helpers (openapi.rd): a lifetime that ends when a disposable is disposed.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Disposable.defineNestedLifetime(): LifetimeDefinition =
  LifetimeDefinition().also { definition -> Disposer.register(this) { definition.terminate() } }
