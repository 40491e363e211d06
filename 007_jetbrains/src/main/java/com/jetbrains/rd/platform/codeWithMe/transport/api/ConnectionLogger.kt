package com.jetbrains.rd.platform.codeWithMe.transport.api

import com.intellij.openapi.diagnostic.Logger

/** The logger of the transport connections. */
internal fun logger(): Logger = Logger.getInstance(Connection::class.java)
