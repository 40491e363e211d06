// Stand-in for the IDE platform's bridge from coroutines to blocking code run under a progress indicator.
package com.intellij.openapi.progress

import kotlinx.coroutines.runInterruptible

suspend fun <T> coroutineToIndicator(action: () -> T): T = runInterruptible { action() }
