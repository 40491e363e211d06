package com.jetbrains.rd.platform.codeWithMe.connection

/** Why the host would not take the client. */
enum class ErrorReason { UserDeclined, GuestLimitReached, OtherControllerLaunched, Unknown }
