// Stand-in for the IDE platform's constrained read action: runs the action (no read lock in the stand-in platform).
package com.intellij.openapi.application

suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
