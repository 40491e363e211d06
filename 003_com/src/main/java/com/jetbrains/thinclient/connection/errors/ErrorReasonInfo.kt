package com.jetbrains.thinclient.connection.errors

import com.jetbrains.rd.platform.codeWithMe.connection.ErrorReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The text the user is shown for [reason]. */
class ErrorReasonInfo(val reason: ErrorReason) {
  val message: String get() = PlatformFrontendSplitBundle.message("connection.error.reason.${reason.name}")
}
