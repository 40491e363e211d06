// Stand-in for the IDE platform's service accessor: the application's service of the given type.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

inline fun <reified T : Any> service(): T =
  ApplicationManager.getApplication().getService(T::class.java) ?: error("service ${T::class.java.name} is not registered")
