package com.jetbrains.rd.platform.codeWithMe.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope that connection work runs in, apart from any caller's; one failed job does not stop the others.
 */
class CoroutineHost private constructor() {
  val scope: CoroutineScope = CoroutineScope(SupervisorJob())

  companion object {
    private val instance = CoroutineHost()

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getInstance(): CoroutineHost = instance
  }
}
