// Stand-in for the IDE platform's suspending write action: runs the action under the application's write lock
// (here: one lock for all write actions).
package com.intellij.openapi.application

private val writeLock = Any()

suspend fun <T> writeAction(action: () -> T): T = synchronized(writeLock) { action() }
