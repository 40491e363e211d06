package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

object TSerializerHolder {
    /**
     * Type argument is erased, so a mismatch fails only when encoding or decoding.
     */
    fun serializer(): KSerializer<SerializedT> =
        // unchecked generic cast of the shared serializer instance
        @Suppress("UNCHECKED_CAST")
        TSerializerObject.instance as KSerializer<SerializedT>
}
