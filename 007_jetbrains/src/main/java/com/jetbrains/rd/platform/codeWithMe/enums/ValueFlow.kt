package com.jetbrains.rd.platform.codeWithMe.enums

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

/**
 * A property seen as a flow: the current value, then every change, for as long as it is collected.
 */
internal class ValueFlow<T>(private val property: IPropertyView<T>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    callbackFlow {
      val lifetime = LifetimeDefinition()
      property.advise(lifetime) { trySend(it) }
      awaitClose { lifetime.terminate() }
    }.collect(collector)
  }
}
