package com.jetbrains.rd.platform.codeWithMe.I.I

/** The host accepted the client. */
class f : HandshakeResult
