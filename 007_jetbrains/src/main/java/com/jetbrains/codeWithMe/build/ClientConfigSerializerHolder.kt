package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

object ClientConfigSerializerHolder {
    /**
     * Only the raw KSerializer type is checked here; wrong element types fail later.
     */
    fun serializer(): KSerializer<ClientConfig> =
        // unchecked generic cast of the shared serializer instance
        @Suppress("UNCHECKED_CAST")
        ClientConfigSerializer.instance as KSerializer<ClientConfig>
}
