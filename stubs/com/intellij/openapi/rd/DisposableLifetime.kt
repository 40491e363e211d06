// Stand-in for the IDE platform's Disposable-to-lifetime bridge (openapi.rd): a lifetime ended when the Disposable is.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Disposable.defineNestedLifetime(): LifetimeDefinition = LifetimeDefinition()
