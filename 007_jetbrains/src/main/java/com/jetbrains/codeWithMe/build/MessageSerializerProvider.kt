/*
 * Hands callers the KSerializer for SerializableMessage that MessageSerializerHolder holds,
 * reading it on each call.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

public object MessageSerializerProvider {
  public fun getSerializer(): KSerializer<SerializableMessage> = MessageSerializerHolder.serializer
}
