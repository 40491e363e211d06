// Stand-in for the protocol framework's logging helpers (rd).
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

fun Logger.error(message: String, throwable: Throwable?) {
  if (throwable == null) error(message) else error(message, throwable)
}
