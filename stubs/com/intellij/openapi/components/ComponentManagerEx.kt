// Stand-in for the IDE platform's extended component manager: services asked for from coroutines.
package com.intellij.openapi.components

interface ComponentManagerEx {
  suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    (this as ComponentManager).getService(keyClass) ?: error("service ${keyClass.name} is not registered")
}
