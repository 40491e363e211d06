// Stand-in for the protocol framework's protocol (rd.framework): holds the models bound to it, one of each type.
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap

class IProtocol {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T = type.cast(extensions.computeIfAbsent(type) { create() })
}
