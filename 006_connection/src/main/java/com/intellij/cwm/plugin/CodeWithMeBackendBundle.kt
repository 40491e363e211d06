package com.intellij.cwm.plugin

import com.jetbrains.rd.platform.codeWithMe.MessagesBundle

/** Messages of the host side, from the resource bundle messages.CodeWithMeBackendBundle. */
object CodeWithMeBackendBundle : MessagesBundle("messages.CodeWithMeBackendBundle")
