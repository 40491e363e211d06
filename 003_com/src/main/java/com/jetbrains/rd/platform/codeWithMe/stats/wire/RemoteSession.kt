package com.jetbrains.rd.platform.codeWithMe.stats.wire

/** How wire statistics are gathered: for the whole session, or per protocol entity. */
enum class RemoteSession { Total, PerEntity }
