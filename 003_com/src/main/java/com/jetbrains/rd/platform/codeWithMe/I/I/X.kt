package com.jetbrains.rd.platform.codeWithMe.I.I

/** The host declined the client. */
class X : HandshakeResult
