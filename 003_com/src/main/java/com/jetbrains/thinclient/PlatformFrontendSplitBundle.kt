package com.jetbrains.thinclient

import com.jetbrains.rd.platform.codeWithMe.MessagesBundle

/** Messages of the client's split-mode parts, from the resource bundle messages.PlatformFrontendSplitBundle. */
object PlatformFrontendSplitBundle : MessagesBundle("messages.PlatformFrontendSplitBundle")
