/*
 * A serializable version with an optional vendor that defaults to null.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.Serializable

@Serializable
data class JreInfo(
  val version: String,
  val vendor: String? = null
)
