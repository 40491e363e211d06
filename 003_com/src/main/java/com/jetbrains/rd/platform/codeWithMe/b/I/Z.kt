package com.jetbrains.rd.platform.codeWithMe.b.I

/** The client's network state: [b] when it is free to set up a connection, [a] while one is being set up. */
enum class Z { a, b }
