// Stand-in for the protocol framework's lifetime intersection (rd): a lifetime that ends when either one ends.
package com.jetbrains.rd.util.lifetime

fun Lifetime.intersect(other: Lifetime): Lifetime = LifetimeDefinition(this).also { both -> other.onTermination { both.terminate() } }
