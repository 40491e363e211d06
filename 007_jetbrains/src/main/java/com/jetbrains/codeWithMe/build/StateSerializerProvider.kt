/*
 * Hands callers the KSerializer for SerializableState that StateSerializerHolder holds, reading it
 * on each call.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

public object StateSerializerProvider {
  public fun getSerializer(): KSerializer<SerializableState> = StateSerializerHolder.serializer
}
