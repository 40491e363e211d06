// Stand-in for the IDE platform's write-intent read action: runs the action (one thread works on the model here).
package com.intellij.openapi.application

fun <T> writeIntentReadAction(action: () -> T): T = action()
