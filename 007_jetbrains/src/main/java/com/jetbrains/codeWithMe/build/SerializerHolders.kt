/*
 * Six kotlinx.serialization records, each with one or two string fields, and objects that build a
 * generated serializer once, when the object is first used. Callers then share that one instance
 * instead of calling serializer() each time. Fields with a null default may be absent when a
 * record is decoded.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// The records the serializer holders and providers hand out, and the holders themselves.

@Serializable
data class SerializableEntry(val key: String, val value: String? = null)

@Serializable
data class SerializableMessage(val text: String)

@Serializable
data class SerializableRecord(val id: String, val data: String? = null)

@Serializable
data class SerializableState(val name: String)

@Serializable
data class ID(val value: String)

@Serializable
data class SerializedT(val value: String)

object ClientConfigSerializer {
  /**
   * The type is a star projection, as in the two Id and T objects below, so a caller must cast it
   * to a concrete KSerializer before encoding a value with it.
   */
  val instance: KSerializer<*> = ClientConfig.serializer()
}

object EndpointSerializerHolder {
  val serializer: KSerializer<Endpoint> = Endpoint.serializer()
}

object EntrySerializerHolder {
  val serializer: KSerializer<SerializableEntry> = SerializableEntry.serializer()
}

object MessageSerializerHolder {
  val serializer: KSerializer<SerializableMessage> = SerializableMessage.serializer()
}

object RecordSerializerHolder {
  val serializer: KSerializer<SerializableRecord> = SerializableRecord.serializer()
}

object StateSerializerHolder {
  val serializer: KSerializer<SerializableState> = SerializableState.serializer()
}

object IdSerializerObject {
  val instance: KSerializer<*> = ID.serializer()
}

object TSerializerObject {
  val instance: KSerializer<*> = SerializedT.serializer()
}
