// Stand-in for the protocol framework's protocol (rd): the model's scheduler, and the models bound to it, one of
// each type.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

open class IProtocol(open val scheduler: IScheduler = SingleThreadScheduler(Lifetime.Eternal, "protocol")) {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T = type.cast(extensions.computeIfAbsent(type) { create() })
}
