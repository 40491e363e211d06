/*
 * A serializable name with an optional version that defaults to null.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.Serializable

@Serializable
data class ModuleInfo(
  val name: String,
  val version: String? = null
)
