// Stand-in for the IDE platform's error for a service a component manager lacks.
package com.intellij.openapi.components

fun serviceNotFoundError(componentManager: Any, serviceClass: Class<*>): Throwable =
  IllegalStateException("Service ${serviceClass.name} is not registered in $componentManager")
