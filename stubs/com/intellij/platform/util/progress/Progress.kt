// Stand-in for the IDE platform's progress steps: they run their action; nothing is shown here.
package com.intellij.platform.util.progress

suspend fun <T> reportProgress(size: Int, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))

suspend fun <T> indeterminateStep(text: String, action: suspend () -> T): T = action()
