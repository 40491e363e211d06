/*
 * Hands callers the KSerializer for SerializableRecord that RecordSerializerHolder holds, reading
 * it on each call.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

public object RecordSerializerProvider {
  public fun getSerializer(): KSerializer<SerializableRecord> = RecordSerializerHolder.serializer
}
