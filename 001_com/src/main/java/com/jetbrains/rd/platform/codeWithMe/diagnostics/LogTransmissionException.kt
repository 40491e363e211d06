package com.jetbrains.rd.platform.codeWithMe.diagnostics

/** A client's logs could not be had. */
class LogTransmissionException(message: String) : Exception(message)
