// Stand-in for the platform's rd helpers that run work in the background: on the default dispatcher, cancelled when
// the lifetime ends; no progress is shown.
package com.intellij.openapi.rd.util

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

fun Lifetime.launchBackground(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, action)

fun <T> CoroutineScope.startChildBackgroundAsync(action: suspend CoroutineScope.() -> T): Deferred<T> =
  async(Dispatchers.Default, block = action)

fun <T> Lifetime.startWithBackgroundProgressAsync(project: Project, title: String, cancellable: Boolean,
                                                  action: suspend CoroutineScope.() -> T): Deferred<T> =
  coroutineScope.async(Dispatchers.Default) { withBackgroundProgress(project, title, cancellable, action) }
