package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

object IdSerializerHolder {
    /**
     * Erased type argument: a wrong serializer surfaces at first use, not here.
     */
    fun serializer(): KSerializer<ID> =
        // unchecked generic cast of the shared serializer instance
        @Suppress("UNCHECKED_CAST")
        IdSerializerObject.instance as KSerializer<ID>
}
