// Stand-in for the protocol framework's property helpers (rd): one property following another, actions when true.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> IProperty<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) {
  advise(lifetime) { target.set(it) }
}

fun IProperty<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  advise(lifetime) { if (it) action(lifetime) }
}
