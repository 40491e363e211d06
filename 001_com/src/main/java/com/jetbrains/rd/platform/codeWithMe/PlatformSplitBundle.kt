package com.jetbrains.rd.platform.codeWithMe

/** Messages of the platform's split-mode parts, from the resource bundle messages.PlatformSplitBundle. */
object PlatformSplitBundle : MessagesBundle("messages.PlatformSplitBundle")
