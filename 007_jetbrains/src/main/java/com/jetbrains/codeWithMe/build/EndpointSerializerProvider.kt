/*
 * Hands callers the KSerializer for Endpoint that EndpointSerializerHolder holds, reading it on
 * each call.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.KSerializer

object EndpointSerializerProvider {
  fun getSerializer(): KSerializer<Endpoint> = EndpointSerializerHolder.serializer
}
