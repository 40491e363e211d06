package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** The last request the client queued, sent with a call so the host answers it after that request. */
@Serializable
data class PatchEngineSynchronizationData(val requestId: Long)
