/*
 * Describes one client build as a serializable data record holding its name and version, download
 * URLs, optional archive addresses and JRE info, extra archives and a set of ModuleInfo platforms.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.Serializable

/**
 * On decode, properties with defaults may be absent, but the rest must be present, even the
 * nullable URLs; the two ERROR-deprecated URLs are still serialized, yet Kotlin source cannot
 * reference them.
 */
@Serializable
data class ClientBuildInfo(
  val clientName: String,
  val clientVersion: String,
  val clientArchive: Address? = null,
  val jreArchive: Address? = null,
  val clientUrl: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val compatibleClientUrl: String,
  val jreUrl: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val compatibleJreUrl: String?,
  val jreInfo: JreInfo? = null,
  val extraArchives: List<Address>,
  val pluginArchive: Address? = null,
  val launcher: Credentials? = null,
  val platforms: Set<ModuleInfo>,
  val buildTag: String? = null,
  val buildNumber: String? = null,
  val sourceArchive:Address? = null,
)
