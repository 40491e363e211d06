package com.jetbrains.rd.platform.codeWithMe.enums

import com.intellij.openapi.diagnostic.Logger

/** The logger of the frame transport. */
internal val logger: Logger = Logger.getInstance(FrameTransport::class.java)
