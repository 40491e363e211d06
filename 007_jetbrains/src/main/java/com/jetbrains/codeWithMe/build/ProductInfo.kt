/*
 * Describes a product build as a kotlinx-serializable record; fields without defaults must be
 * present when decoding, while components, arch and variant may be missing.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.Serializable

/**
 * clientUrl and jreUrl are still serialized, but any source reference to them fails to compile
 * because of the ERROR deprecation level.
 */
@Serializable
data class ProductInfo(
  val version: String,
  val platform: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,
  val clientTag: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreUrl: String?,
  val modules: Set<ModuleInfo>,
  val components: List<ComponentInfo>? = null,
  val arch: String? = null,
  val variant: String? = null
)
