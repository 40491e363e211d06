/*
 * Holds one client configuration as a serializable record: identity, kind, source and target
 * addresses are required, and every other setting defaults to null or false.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.Serializable

/**
 * Decoding fails if a required property is missing, while defaulted ones may be omitted.
 */
@Serializable
data class ClientConfig(
  val id: String,
  val title: String,
  val kind: Endpoint,
  val host: String? = null,
  val path: String? = null,
  val source: Address,
  val target: Address,
  val enabled: Boolean = false,
  val items: List<Address>? = null,
  val fallback: Address? = null,
  val scope: Credentials? = null,
  val tags: Set<ModuleInfo>? = null,
  val flag: Boolean? = null,
  val label: String? = null,
  val attributes: Map<String, String>? = null,
  val note: String? = null,
  val verified: Boolean? = null
) {
  companion object
}
