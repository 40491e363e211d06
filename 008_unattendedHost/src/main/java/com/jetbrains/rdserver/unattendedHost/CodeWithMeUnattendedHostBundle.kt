package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle

/** Messages of the unattended host; they share the platform's split bundle. */
object CodeWithMeUnattendedHostBundle {
  fun message(key: String, vararg params: Any): String = PlatformSplitBundle.message(key, *params)
}
