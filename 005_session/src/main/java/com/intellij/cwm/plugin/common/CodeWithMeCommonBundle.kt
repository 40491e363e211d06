package com.intellij.cwm.plugin.common

import com.jetbrains.rd.platform.codeWithMe.MessagesBundle

/** Messages shared by host and client, from the resource bundle messages.CodeWithMeCommonBundle. */
object CodeWithMeCommonBundle : MessagesBundle("messages.CodeWithMeCommonBundle")
