package com.jetbrains.rd.platform.codeWithMe.I

/** A client session's state: [d] without a transport, [a] once a transport is attached, [b] connected. */
enum class X { d, a, b }
