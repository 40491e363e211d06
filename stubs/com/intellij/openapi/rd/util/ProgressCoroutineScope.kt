// Stand-in for the IDE platform's coroutine scope of a background task with progress.
package com.intellij.openapi.rd.util

import kotlinx.coroutines.CoroutineScope

interface ProgressCoroutineScope : CoroutineScope
