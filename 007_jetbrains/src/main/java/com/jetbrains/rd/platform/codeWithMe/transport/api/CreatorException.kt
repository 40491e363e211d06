package com.jetbrains.rd.platform.codeWithMe.transport.api

/**
 * A transport could not be created.
 */
class CreatorException(message: String) : Exception(message)
