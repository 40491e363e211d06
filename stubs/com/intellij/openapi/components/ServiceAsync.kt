// Stand-in for the IDE platform's suspending service accessor.
package com.intellij.openapi.components

suspend inline fun <reified T : Any> ComponentManager.serviceAsync(): T =
  getService(T::class.java) ?: error("service ${T::class.java.name} is not registered")
