/*
 * A serializable name with an optional secret that defaults to null.
 */
package com.jetbrains.codeWithMe.build

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(
  val name: String,
  val secret: String? = null
)
