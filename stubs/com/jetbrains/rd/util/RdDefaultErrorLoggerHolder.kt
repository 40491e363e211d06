// Stand-in for the protocol framework's default error logger (rd).
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

object RdDefaultErrorLoggerHolder {
  val defaultErrorLogger: Logger = Logger.getInstance("rd.error")
}
