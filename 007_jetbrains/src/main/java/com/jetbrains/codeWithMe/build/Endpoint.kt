/*
 * Holds an endpoint description as a serializable value, in which the name, both URIs, the
 * capabilities and the services are required, while every other field defaults to null.
 */
package com.jetbrains.codeWithMe.build

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * Both URI fields name UriSerializer because kotlinx.serialization has no built-in serializer for
 * java.net.URI.
 */
@Serializable
public data class Endpoint(
  public val name: String,
  public val host: String? = null,
  @Serializable(with = UriSerializer::class)
  public val primaryUri: URI,
  @Serializable(with = UriSerializer::class)
  public val secondaryUri: URI,
  public val policy: Credentials? = null,
  public val capabilities: Set<ModuleInfo>,
  public val description: String? = null,
  public val services: List<ComponentInfo>,
  public val port: Int? = null,
  public val settings: Address? = null
) {

  public companion object
}
