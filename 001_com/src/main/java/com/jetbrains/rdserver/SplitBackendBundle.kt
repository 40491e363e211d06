package com.jetbrains.rdserver

import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle

/** Messages of the backend's split-mode parts; they share the platform's split bundle. */
object SplitBackendBundle {
  fun message(key: String, vararg params: Any): String = PlatformSplitBundle.message(key, *params)
}
