/*
 * Hands callers the KSerializer for SerializableEntry that EntrySerializerHolder holds, reading it
 * on each call.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

public object EntrySerializerProvider {
  public fun getSerializer(): KSerializer<SerializableEntry> = EntrySerializerHolder.serializer
}
